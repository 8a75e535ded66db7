/*
 * Builds a list request with count, offset and the newest-first sort, sends it, and converts each
 * returned Advisor into the Expert type the view uses. Progress is shown before sending. It is
 * hidden on every answer or error that finds the view still attached.
 */
package com.pellatro.presentation.expert;

import com.pellatro.core.socket.model.Expert;
import com.pellatro.model.BaseResponse;
import com.pellatro.model.ExpertListRequest;
import com.pellatro.model.home.Advisor;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.presentation.base.BasePresenter;
import com.pellatro.ui.chats.chat_details.AdvisorTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the advisor list sorted newest first.
 */
public class NewExpertsPresenter extends BasePresenter<NewExpertsContract.View> implements NewExpertsContract.Presenter {

    /**
     * Sort key sent with every request from this presenter.
     */
    static final String SORT_NEWEST = "new";

    public NewExpertsPresenter(Object tag) {
        setRequestTag(tag);
    }

    @Override
    public void getNewExperts(int count, int offset) {
        // Throws if no view is attached, since showLoading follows at once.
        checkViewAttached();
        getView().showLoading();
        ExpertListRequest request = new ExpertListRequest();
        request.setCount(count);
        request.setOffset(offset);
        request.setSort(SORT_NEWEST);
        getRestService().expertList(request).enqueue(new CancelableCallback<BaseResponse<List<Advisor>>>(getRequestTag()) {
            @Override
            public void onResponse(BaseResponse<List<Advisor>> response) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                if (!response.getStatus()) {
                    getView().showError(response.getErrorMsg());
                    return;
                }
                List<Expert> experts = new ArrayList<>();
                // A successful answer with a null result gives an empty page, which is still shown
                // with the response's count.
                if (response.getResult() != null) {
                    for (Advisor advisor : response.getResult()) experts.add(AdvisorTransformer.INSTANCE.toLegacy(advisor));
                }
                // total comes from the response's count field, not from the page size, so a page
                // of 20 advisors can come with a larger total.
                getView().showNewExperts(experts, response.getCount());
            }

            @Override
            public void onError(Throwable t) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().showError(t.getMessage());
            }
        });
    }
}
