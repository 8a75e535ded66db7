/*
 * Wraps a Play Billing client: the constructor connects and, once setup succeeds, notifies the
 * listener and loads owned purchases. The purchase flow, consume, SKU details and purchase query
 * requests all go through executeWhenReady, which runs them at once or after a fresh connection.
 * Purchases from both the query path and the Play callback pass through onPurchasesUpdated. It
 * keeps only signature-verified purchases in a shared list and forwards the newly added ones to
 * the BillingUpdatesListener. setupFinished is shared state, set true on a successful setup and
 * cleared on disconnect.
 */
package com.pellatro.util.billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingManager implements PurchasesUpdatedListener {
    /**
     * Sentinel held in billingClientResponseCode until the first setup callback records a real
     * response code.
     */
    public static final int BILLING_MANAGER_NOT_INITIALIZED = -1;

    /**
     * Public key passed to Security.verifyPurchase for every purchase signature check; read once
     * when the class loads.
     */
    private static final String base64Key = Key.getBase64key();
    private final BillingUpdatesListener listener;
    /**
     * Verified purchases; cleared before each query result is applied, while purchases from the
     * Play callback are appended to it.
     */
    private final List<Purchase> purchases = new ArrayList<>();
    private BillingClient billingClient;
    private boolean setupFinished;
    private int billingClientResponseCode = BILLING_MANAGER_NOT_INITIALIZED;
    /**
     * Tokens with a consume request in flight; created lazily on the first consumeAsync call and
     * used to drop duplicate requests.
     */
    private Set<String> pendingConsumeTokens;

    /**
     * The client reports purchases back to this object's onPurchasesUpdated. The setup runnable
     * runs only if the connection returns OK, so after a failed setup the listener is never told
     * setup finished and no query runs.
     */
    public BillingManager(Context context, final BillingUpdatesListener listener) {
        this.listener = listener;
        billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build();
        startServiceConnection(new Runnable() {
            @Override
            public void run() {
                listener.onBillingClientSetupFinished();
                queryPurchases();
            }
        });
    }

    /**
     * Runs the request directly when setup has succeeded; otherwise it opens a new connection and
     * runs the request only from an OK setup callback, so a request issued while setup fails never
     * runs.
     */
    private void executeWhenReady(Runnable runnable) {
        if (setupFinished) {
            runnable.run();
        } else {
            startServiceConnection(runnable);
        }
    }

    private void addVerifiedPurchase(Purchase purchase) {
        String signedData = purchase.getOriginalJson();
        String signature = purchase.getSignature();

        // Purchases with a bad signature are skipped
        if (verifyPurchaseSignature(signedData, signature)) {
            purchases.add(purchase);
        }
    }

    /**
     * Applies a query result only when the client is still alive and the in-app query returned OK.
     * Clearing first makes firstAdded 0 in onPurchasesUpdated, so the listener receives the full
     * verified list, e.g. 4 returned purchases with 3 verified gives a list of 3.
     */
    private void handleQueryResult(Purchase.PurchasesResult result) {
        if (billingClient == null || result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }

        purchases.clear();
        onPurchasesUpdated(result.getBillingResult(), result.getPurchasesList());
    }


    /**
     * An invalid key specification counts as a failed check, so no purchase is kept in that case.
     */
    private boolean verifyPurchaseSignature(String signedData, String signature) {
        try {
            return Security.verifyPurchase(base64Key, signedData, signature);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Synchronous feature check on the current client with no readiness check of its own;
     * queryPurchases calls it only from inside executeWhenReady.
     */
    public boolean areSubscriptionsSupported() {
        BillingResult billingResult = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
        int responseCode = billingResult.getResponseCode();
        return responseCode == BillingClient.BillingResponseCode.OK;
    }

    public void consumeAsync(final String purchaseToken) {
        // Skip tokens that are already scheduled to be consumed
        if (pendingConsumeTokens == null) {
            pendingConsumeTokens = new HashSet<>();
        } else if (pendingConsumeTokens.contains(purchaseToken)) {
            return;
        }
        pendingConsumeTokens.add(purchaseToken);

        // Generating Consume Response listener
        final ConsumeResponseListener onConsumeResponseListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                final int responseCode = billingResult.getResponseCode();
                // Removes the token reported by the callback whatever its response code, so the
                // same token can be requested again once this request completes.
                pendingConsumeTokens.remove(purchaseToken);
                listener.onConsumeFinished(purchaseToken, responseCode);
            }
        };

        // Run the request now, or once the service connection has been set up
        executeWhenReady(new Runnable() {
            @Override
            public void run() {
                // Consume the purchase async
                ConsumeParams consumeParams =
                        ConsumeParams.newBuilder()
                                .setPurchaseToken(purchaseToken)
                                .build();

                // The result reaches onConsumeResponseListener, which clears the pending token and
                // reports the code to the BillingUpdatesListener.
                billingClient.consumeAsync(consumeParams, onConsumeResponseListener);
            }

        });
    }

    /**
     * Ends the connection and releases the client only when it is ready; once billingClient is
     * null, handleQueryResult ignores results.
     */
    public void destroy() {
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    public int getBillingClientResponseCode() {
        return billingClientResponseCode;
    }

    public void initiatePurchaseFlow(final Activity activity, final SkuDetails skuDetails) {
        initiatePurchaseFlow(activity, skuDetails, null);
    }

    /**
     * True only when a setup callback has recorded a code above -1 and setupFinished is currently
     * set.
     */
    public boolean isBillingClientSetupFinished() {
        return getBillingClientResponseCode() > BILLING_MANAGER_NOT_INITIALIZED && setupFinished;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        int responseCode = billingResult.getResponseCode();
        if ((responseCode == BillingClient.BillingResponseCode.OK) && (list != null)) {
            // Marks where this call's additions start. With 3 stored purchases and 2 incoming, of
            // which 1 verifies, the sublist is 3..4 and the listener gets just that one. The copy
            // keeps later changes to the internal list out of the listener's list.
            int firstAdded = purchases.size();
            for (Purchase purchase : list) {
                addVerifiedPurchase(purchase);
            }
            listener.onPurchasesUpdated(new ArrayList<>(purchases.subList(firstAdded, purchases.size())));
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            listener.onPurchaseCanceled();
        } else {
            listener.onPurchaseError(responseCode);
        }
    }

    public void queryPurchases() {
        executeWhenReady(new Runnable() {
            @Override
            public void run() {
                final long startTime = System.currentTimeMillis();
                // Synchronous call; it runs inside executeWhenReady, so the client has completed
                // setup.
                Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
                long Milliseconds = System.currentTimeMillis() - startTime;

                // Subscriptions are merged into the in-app result when the feature is supported
                if (areSubscriptionsSupported()) {
                    Purchase.PurchasesResult subscriptionResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
                    long subMillis = System.currentTimeMillis() - startTime;
                    int res = 0;
                    if (subscriptionResult.getPurchasesList() != null) {
                        res = subscriptionResult.getPurchasesList().size();
                    }

                    // Subscriptions are appended to the in-app result's own list only when the
                    // subscription query is OK and that list is non-null. The overall OK check
                    // happens later, in handleQueryResult, on the in-app response code alone.
                    if (subscriptionResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (purchasesResult.getPurchasesList() != null) {
                            purchasesResult.getPurchasesList().addAll(subscriptionResult.getPurchasesList());
                        }
                    }
                }
                handleQueryResult(purchasesResult);
            }

        });
    }

    /**
     * The SkuDetailsResponseListener parameter shadows the field, so results go straight to the
     * caller's listener, not to the BillingUpdatesListener.
     */
    public void querySkuDetailsAsync(@BillingClient.SkuType final String itemType, final List<String> skuList, final SkuDetailsResponseListener listener) {
        executeWhenReady(new Runnable() {
            @Override
            public void run() {
                SkuDetailsParams.Builder skuDetailsParams = SkuDetailsParams.newBuilder();
                skuDetailsParams.setSkusList(skuList).setType(itemType);
                billingClient.querySkuDetailsAsync(skuDetailsParams.build(), listener);
            }

        });

    }

    public void startServiceConnection(final Runnable executeOnSuccess) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                // Clearing setupFinished makes the next executeWhenReady reconnect before running
                // its request.
                setupFinished = false;
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();

                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    setupFinished = true;
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }

                }
                // Recorded after executeOnSuccess runs, so during that runnable
                // getBillingClientResponseCode still returns the previous value, -1 on the first
                // connection.
                billingClientResponseCode = responseCode;
            }

        });
    }

    /**
     * The purchase outcome arrives later through onPurchasesUpdated, because the client was built
     * with this object as its purchases listener.
     */
    public void initiatePurchaseFlow(final Activity activity, final SkuDetails skuDetails, final String oldSku) {
        executeWhenReady(new Runnable() {
            @Override
            public void run() {
                BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                billingClient.launchBillingFlow(activity, purchaseParams);
            }

        });
    }

    /**
     * Callbacks from this manager: setup success, consume result, and the three outcomes of
     * onPurchasesUpdated, which are verified purchases, cancel or an error code.
     */
    public interface BillingUpdatesListener {
        void onBillingClientSetupFinished();

        void onConsumeFinished(String token, @BillingClient.BillingResponseCode int result);

        void onPurchaseCanceled();

        void onPurchaseError(@BillingClient.BillingResponseCode int errorCode);

        void onPurchasesUpdated(List<Purchase> purchases);

    }

}
