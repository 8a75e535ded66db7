/*
 * Loads payments from the server page by page and appends each page to one list in arrival order.
 * After every answer, the adapter's rows are rebuilt from the whole list with a Date header before
 * each new day. Two flags keep at most one request in flight and stop asking once a short page
 * arrives. Requests are tagged with the activity class and cancelled under that tag in onDestroy.
 */
package com.pellatro.ui.transactions;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatro.R;
import com.pellatro.activity.BaseAppActivity;
import com.pellatro.adapter.PaymentsAdapter;
import com.pellatro.databinding.FragmentPaymentsBinding;
import com.pellatro.listeners.EndlessRecyclerOnScrollListener;
import com.pellatro.model.BaseResponse;
import com.pellatro.model.Payment;
import com.pellatro.model.PaymentsListRequest;
import com.pellatro.network.retrofit.ApiConfig;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.network.retrofit.RestService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The account's payment history (payments/list): top-ups and what chats and calls cost or earned,
 * newest first, under a header for each day. Further pages load while scrolling down.
 */
public class TransactionsActivity extends BaseAppActivity {

    private static final int PAGE_SIZE = 20;

    private FragmentPaymentsBinding binding;
    private PaymentsAdapter adapter;
    /**
     * Every payment received so far; its size is the offset of the next request.
     */
    private final List<Payment> payments = new ArrayList<>();
    private boolean loading = false;
    /**
     * Set once a page shorter than PAGE_SIZE arrives. Nothing resets it, so the list then stays as
     * loaded.
     */
    private boolean lastPageLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentPaymentsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.transactions);

        adapter = new PaymentsAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page, int offset, RecyclerView view) {
                loadPage();
            }
        });
        binding.textEmpty.setText(R.string.text_no_transactions);
        binding.textEmpty.setVisibility(View.GONE);
        loadPage();
    }

    @Override
    protected void onDestroy() {
        CancelableCallback.cancel(TransactionsActivity.class);
        super.onDestroy();
    }

    private void loadPage() {
        // Drops scroll triggers while a request runs or after the last page.
        if (loading || lastPageLoaded) return;
        loading = true;
        ApiConfig.getRetrofit().create(RestService.class)
                .paymentsList(new PaymentsListRequest(payments.size(), PAGE_SIZE))
                .enqueue(new CancelableCallback<BaseResponse<List<Payment>>>(TransactionsActivity.class) {
                    @Override
                    public void onResponse(BaseResponse<List<Payment>> response) {
                        loading = false;
                        // A null answer or a false status counts as an empty page, which also
                        // marks the last page since 0 is less than 20.
                        List<Payment> page = response != null && response.getStatus() ? response.getResult() : null;
                        if (page == null) page = new ArrayList<>();
                        // For example, a page of 7 payments ends loading, while a page of 20 lets
                        // the next scroll ask again.
                        lastPageLoaded = page.size() < PAGE_SIZE;
                        payments.addAll(page);
                        showPayments();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failure leaves lastPageLoaded as it was, so a later scroll retries the
                        // same offset.
                        loading = false;
                        showPayments();
                    }
                });
    }

    private void showPayments() {
        adapter.setPayments(groupByDay(payments));
        binding.textEmpty.setVisibility(payments.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Puts the start of each payment's day before the first payment of that day, e.g.
     * [Date(5 May), p1, p2, Date(4 May), p3]; the payments keep the server's order.
     */
    static ArrayList<Object> groupByDay(List<Payment> payments) {
        ArrayList<Object> items = new ArrayList<>();
        Date currentDay = null;
        Calendar calendar = Calendar.getInstance();
        for (Payment payment : payments) {
            // The date is read as seconds, and the long literal keeps the product in long
            // arithmetic. Calendar uses the default time zone, so days split at local midnight.
            calendar.setTimeInMillis(payment.getDate() * 1000L);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            Date day = calendar.getTime();
            // Headers follow runs, not dates. Date.equals(null) is false, so the first payment
            // always gets a header, and a day whose payments are not adjacent gets a second one.
            if (!day.equals(currentDay)) {
                items.add(day);
                currentDay = day;
            }
            items.add(payment);
        }
        return items;
    }
}
