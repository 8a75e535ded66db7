/*
 * Background service that resubmits locally stored purchases to the balance endpoint one at a time
 * and deletes each one the server accepts. On start it reads the stored purchases and schedules a
 * SendPurchaseRunnable. Each run hands the next purchase to AddBalanceManager, whose listener
 * callbacks either retry that purchase or post the runnable again after one second to move on. The
 * service stops itself when nothing is stored or the list is exhausted.
 */
package com.pellatro.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.pellatro.database.PurchaseDao;
import com.pellatro.database.PurchaseTable;
import com.pellatro.ui.balance.AddBalanceManager;

import java.util.List;

public class PurchaseCheckService extends Service implements AddBalanceManager.AddBalanceManagerListener {

    private static final String TAG = PurchaseCheckService.class.getSimpleName();

    private AddBalanceManager addBalanceManager;
    private PurchaseDao purchaseDao;

    /**
     * The callbacks re-post this single instance, so its index advances through the purchase list.
     */
    private SendPurchaseRunnable sendTask;

    private Handler handler = new Handler();

    private boolean canRetry = true;
    /**
     * Counts retries of the current purchase; it is reset when a balance is added.
     */
    private int retryCount;

    @Override
    public void onCreate() {
        super.onCreate();

        purchaseDao = new PurchaseDao(getApplicationContext());

        addBalanceManager = new AddBalanceManager();
        addBalanceManager.setListener(this);
    }

    @Override
    public void onDestroy() {
        if(sendTask != null)
            handler.removeCallbacks(sendTask);

        addBalanceManager.setListener(null);

        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        loadPurchases();
        return START_NOT_STICKY;
    }

    private void loadPurchases() {
        List<PurchaseTable> purchases = purchaseDao.getPurchases();
        if(!purchases.isEmpty()) {
            sendTask = new SendPurchaseRunnable(purchases);
            handler.postDelayed(sendTask, 1000);
        } else {
            stopSelf();
        }
    }

    private void deletePurchase(String orderId) {
        purchaseDao.deletePurchase(orderId);
    }

    @Override
    public void onAddBalanceError(PurchaseTable purchase) {

        // Up to four retries of the same purchase, each after blocking for one second; e.g. when
        // retryCount is 3 the fourth retry runs, and the next error moves on.
        if(canRetry && retryCount < 4) {

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            retryCount++;
            addBalanceManager.addBalance(purchase);
        }
        else {
            // canRetry stays false until onBalanceAdded, so any later error skips straight to the
            // next purchase.
            canRetry = false;
            handler.postDelayed(sendTask, 1000);
        }
    }

    @Override
    public void onBalanceAdded(int code, float addedBalance, String orderId) {

        // result code 14 keeps the purchase stored
        if(code != 14) {
            deletePurchase(orderId);
        }

        // A success restores the full retry allowance for the next purchase.
        canRetry = true;
        retryCount =0;

        handler.postDelayed(sendTask, 1000);

    }

    private class SendPurchaseRunnable implements Runnable {
        private List<PurchaseTable> purchases;
        private int index;

        public SendPurchaseRunnable(List<PurchaseTable> purchases) {
            this.purchases = purchases;
        }

        @Override
        public void run() {
            if(index < purchases.size()) {
                // Post-increment, so the next re-post picks the following purchase.
                PurchaseTable purchase = purchases.get(index++);
                addBalanceManager.addBalance(purchase);
            } else {
                stopSelf();
            }
        }
    }

    public static void start(Context context) {
        context.startService(new Intent(context, PurchaseCheckService.class));
    }
}
