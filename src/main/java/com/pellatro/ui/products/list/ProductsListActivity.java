/*
 * Fetches the advisor's services from the REST service into products, which the inner adapter
 * reads directly, and redraws after each change. Every request registers its CancelableCallback
 * under this class, so onDestroy cancels them all with one call. Adding a service triggers a full
 * reload, while deleting one removes it from the local list only. Any failure shows a toast with
 * the server's message, or a generic one when there is none.
 */
package com.pellatro.ui.products.list;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatro.R;
import com.pellatro.activity.BaseAppActivity;
import com.pellatro.core.socket.model.ServiceProduct;
import com.pellatro.databinding.FragmentPaymentsBinding;
import com.pellatro.databinding.ItemProductBinding;
import com.pellatro.model.BaseResponse;
import com.pellatro.model.EmptyResponse;
import com.pellatro.model.serviceproducts.ServiceAddRequest;
import com.pellatro.model.serviceproducts.ServiceAddResponse;
import com.pellatro.model.serviceproducts.ServiceDeleteRequest;
import com.pellatro.model.serviceproducts.ServiceListRequest;
import com.pellatro.network.retrofit.ApiConfig;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.network.retrofit.RestService;
import com.pellatro.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The advisor's services (paid products offered in chats): the list with how often each sold, a
 * menu action to add one (name and price) and a delete button per service.
 */
public class ProductsListActivity extends BaseAppActivity {

    /**
     * Set in onCreate; every callback and the adapter assume that onCreate has already run.
     */
    private FragmentPaymentsBinding binding;
    private RestService restService;
    /**
     * Shared by the network callbacks and ProductsAdapter; every change is followed by
     * showProducts so the adapter's notify call stays in step with the list.
     */
    private final List<ServiceProduct> products = new ArrayList<>();
    private final ProductsAdapter adapter = new ProductsAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentPaymentsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.services);
        restService = ApiConfig.getRetrofit().create(RestService.class);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.textEmpty.setText(R.string.text_no_services);
        // Hidden until the first load finishes, so the "no services" text does not flash before
        // any data has arrived.
        binding.textEmpty.setVisibility(View.GONE);
        loadProducts();
    }

    @Override
    protected void onDestroy() {
        // Cancels by the same class tag that every request in this activity uses, so no callback
        // touches the views after destruction.
        CancelableCallback.cancel(ProductsListActivity.class);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Always shown as an action, so adding a service is one tap from the toolbar.
        menu.add(Menu.NONE, R.id.action_add_service, Menu.NONE, R.string.add)
                .setIcon(android.R.drawable.ic_input_add)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_add_service) {
            showAddDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadProducts() {
        restService.serviceList(new ServiceListRequest()).enqueue(
                new CancelableCallback<BaseResponse<List<ServiceProduct>>>(ProductsListActivity.class) {
                    @Override
                    public void onResponse(BaseResponse<List<ServiceProduct>> response) {
                        // Cleared before the check, so a failed response leaves an empty list and
                        // shows the empty text together with the error toast.
                        products.clear();
                        if (response != null && response.getStatus() && response.getResult() != null) {
                            products.addAll(response.getResult());
                        } else {
                            showError(response != null ? response.getErrorMsg() : null);
                        }
                        showProducts();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A transport error does not clear products, so the previously loaded
                        // items stay on screen.
                        showError(null);
                        showProducts();
                    }
                });
    }

    private void showProducts() {
        adapter.notifyDataSetChanged();
        // The empty text follows the list size after each change, for example after deleting the
        // last service.
        binding.textEmpty.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showError(String message) {
        // A null or empty server message falls back to the generic error string.
        Toast.makeText(this, TextUtils.isEmpty(message) ? getString(R.string.error_unknown) : message, Toast.LENGTH_LONG).show();
    }

    private void showAddDialog() {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        // No bottom padding, because the dialog's buttons sit directly below the form.
        int padding = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        form.setPadding(padding, padding, padding, 0);
        EditText nameEdit = new EditText(this);
        nameEdit.setHint(R.string.hint_service_name);
        EditText priceEdit = new EditText(this);
        priceEdit.setHint(R.string.hint_service_price);
        // A decimal numeric keyboard limits what can be typed, but parsePrice still validates the
        // text.
        priceEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        form.addView(nameEdit);
        form.addView(priceEdit);

        new AlertDialog.Builder(this)
                .setTitle(R.string.add_service)
                .setView(form)
                .setPositiveButton(R.string.add, (dialog, which) -> {
                    String name = nameEdit.getText().toString().trim();
                    Float price = parsePrice(priceEdit.getText().toString());
                    // Invalid input only shows a toast; the dialog has already closed, so the user
                    // must open it again.
                    if (name.isEmpty() || price == null) showError(getString(R.string.error_service_form));
                    else addProduct(name, price);
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * A positive amount such as "4.99"; anything else is rejected (null).
     */
    static Float parsePrice(String text) {
        try {
            // A comma is accepted as the decimal separator, so " 4,99 " becomes "4.99" and then
            // 4.99f. Empty text throws and gives null, and "0" parses to 0f and is rejected by the
            // check below.
            float price = Float.parseFloat(text.trim().replace(',', '.'));
            return price > 0f ? price : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void addProduct(String name, float price) {
        // The ServiceAddResponse body is not read; success is taken from the status flag alone.
        restService.serviceAdd(new ServiceAddRequest(name, price, null)).enqueue(
                new CancelableCallback<BaseResponse<ServiceAddResponse>>(ProductsListActivity.class) {
                    @Override
                    public void onResponse(BaseResponse<ServiceAddResponse> response) {
                        // Reloads rather than inserting, so the new row carries the server's
                        // fields, such as id and sold count.
                        if (response != null && response.getStatus()) loadProducts();
                        else showError(response != null ? response.getErrorMsg() : null);
                    }

                    @Override
                    public void onError(Throwable t) {
                        showError(null);
                    }
                });
    }

    private void confirmDelete(ServiceProduct product) {
        // The service's name is formatted into the confirmation text so the user can see which row
        // will go.
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.text_delete_service, product.getName()))
                .setPositiveButton(R.string.yes, (dialog, which) -> deleteProduct(product))
                .setNegativeButton(R.string.no, null)
                .show();
    }

    private void deleteProduct(ServiceProduct product) {
        // Only the id is sent to the server; the product object itself is used for the local
        // removal.
        restService.serviceDelete(new ServiceDeleteRequest(product.getId())).enqueue(
                new CancelableCallback<BaseResponse<EmptyResponse>>(ProductsListActivity.class) {
                    @Override
                    public void onResponse(BaseResponse<EmptyResponse> response) {
                        if (response != null && response.getStatus()) {
                            // Removes the item locally without a reload, relying on the server
                            // having deleted it.
                            products.remove(product);
                            showProducts();
                        } else {
                            showError(response != null ? response.getErrorMsg() : null);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        showError(null);
                    }
                });
    }

    /**
     * An inner class, so it reads the activity's products list and calls confirmDelete directly.
     */
    private class ProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the empty anonymous subclass; views are found again
            // through bind() in onBindViewHolder.
            return new RecyclerView.ViewHolder(ItemProductBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ServiceProduct product = products.get(position);
            // bind() looks the child views up on every bind, because the holder keeps no binding
            // of its own.
            ItemProductBinding item = ItemProductBinding.bind(holder.itemView);
            item.productInfo.textProduct.setText(product.getName());
            TextView price = item.productInfo.textPrice;
            // Locale.US forces a decimal point and two places, so 4.5 shows as "4.50" whatever the
            // device language.
            price.setText(getString(R.string.holder_product_price, String.format(Locale.US, "%.2f", product.getPrice())));
            // Prices of zero or less are hidden, though the text is still set.
            price.setVisibility(product.getPrice() > 0f ? View.VISIBLE : View.GONE);
            ImageLoader.loadImage(item.productInfo.imageProduct, product.getImg());
            item.textSold.setText(getString(R.string.text_service_sold, product.getSold()));
            // Services cannot be changed once created; only deleted.
            item.buttonEdit.setVisibility(View.GONE);
            // The lambda captures the product bound at this position, so a recycled row gets a new
            // listener on its next bind.
            item.buttonDelete.setOnClickListener(v -> confirmDelete(product));
        }

        @Override
        public int getItemCount() {
            return products.size();
        }
    }
}
