/*
 * Maps one question message from JSON onto fields through Jackson and exposes them through getters
 * that turn integer codes into booleans or enum constants. The action flags come from a nested
 * BaseQuestionAction; when the "actions" key is missing that object stays null and all three
 * can-be checks return false. Closed status, paid status and type are looked up through their
 * enums' getByValue on every call. An unknown code gives null for status and payment but GENERAL
 * for type, so callers must null-check the first two only.
 */
package com.pellatro.core.socket.model.questions;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class BaseQuestionMessage implements Serializable {

    /**
     * Null when the JSON has no "actions" object; each can-be method tests for null before
     * delegating.
     */
    @JsonProperty("actions")
    private BaseQuestionAction action;

    @JsonProperty("chat_id")
    private int chatId;

    @JsonProperty("closed_status")
    private int closedStatus;

    @JsonProperty("date_create")
    private long dateCreate;

    @JsonProperty("expired_time")
    private long expiredTime;

    @JsonProperty("expired_type")
    private String expiredType;

    @JsonProperty("id")
    private int id;

    @JsonProperty("is_actual")
    private int isActual;

    @JsonProperty("me")
    private int me;

    @JsonProperty("message")
    private String message;

    @JsonProperty("message_notice")
    private String messageNotice;

    @JsonProperty("paid_status")
    private int paidStatus;

    @JsonProperty("processed")
    private int processed;

    @JsonProperty("read_status")
    private int readStatus;

    @JsonProperty("recipient_id")
    private int recipientId;

    @JsonProperty("sender_avatar")
    private String senderAvatar;

    @JsonProperty("sender_id")
    private int senderId;

    @JsonProperty("sender_name")
    private String senderName;

    @JsonProperty("sort_timestamp")
    private long sortTimestamp;

    @JsonProperty("thumbnail")
    private String thumbnail;

    @JsonProperty("time_for_answer")
    private long timeForAnswer;

    @JsonProperty("type")
    private int type;

    @JsonProperty("url")
    private String url;

    public boolean canBeAnswered() {
        return (action != null && action.canBeAnswered());
    }

    public boolean canBeClarified() {
        return (action != null && action.canBeClarified());
    }

    public boolean canBeRejected() {
        return (action != null && action.canBeRejected());
    }

    /**
     * Returns null for any code outside 1 to 5, for example 0 when the key was absent, because
     * QuestionStatus.getByValue finds no entry.
     */
    public QuestionStatus getClosedStatus() {
        return QuestionStatus.getByValue(closedStatus);
    }

    public long getDateCreate() {
        return dateCreate;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageNotice() {
        return messageNotice;
    }

    private int getMe() {
        return me;
    }

    /**
     * Returns null for codes other than 1, 2 or 3, including the default 0 of an absent key.
     */
    public QuestionPaymentStatus getPaidStatus() {
        return QuestionPaymentStatus.getByValue(paidStatus);
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public int getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public long getSortTimestamp() {
        return sortTimestamp;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public long getTimeForAnswer() {
        return timeForAnswer;
    }

    /**
     * Never null: codes outside 1 to 6, such as 0 or 7, map to GENERAL.
     */
    public QuestionType getType() {
        return QuestionType.getByValue(type);
    }

    public String getUrl() {
        return url;
    }

    /**
     * Only the exact value 1 counts as true; any other number gives false.
     */
    public boolean isActual() {
        return isActual == 1;
    }

    // отправлено нами или нам
    public boolean isOutgoing() {
        // True only when the "me" value is 1; every other value, including an absent key, reads as
        // not outgoing.
        return (getMe() == 1);
    }

    public boolean isProcessed() {
        return (processed == 1);
    }

    // прочитан ли вопрос или нет
    public boolean isRead() {
        // Only a read status of exactly 1 counts as read.
        return (readStatus == 1);
    }
}
