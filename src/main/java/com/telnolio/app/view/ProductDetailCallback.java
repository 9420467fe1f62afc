package com.telnolio.app.view;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.telnolio.app.model.BaseResponse;
import com.telnolio.app.model.Product;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer of a detail screen's product request: hides the screen's progress, then shows the product
 * or toasts the failure. An answer that arrives after the screen is gone touches no views.
 */
final class ProductDetailCallback implements Callback<BaseResponse<Product>> {
    private final Activity activity;
    private final BooleanSupplier alive;
    private final View progress;
    private final Consumer<Product> show;

    ProductDetailCallback(Activity activity, BooleanSupplier alive, View progress, Consumer<Product> show) {
        this.activity = activity;
        this.alive = alive;
        this.progress = progress;
        this.show = show;
    }

    @Override
    public void onResponse(Call<BaseResponse<Product>> call, Response<BaseResponse<Product>> response) {
        if (!alive.getAsBoolean()) return;
        progress.setVisibility(View.GONE);
        if (!response.isSuccessful() || response.body() == null || !response.body().isSuccess()) {
            Toast.makeText(activity, "获取详情失败", Toast.LENGTH_SHORT).show();
            return;
        }
        show.accept(response.body().getData());
    }

    @Override
    public void onFailure(Call<BaseResponse<Product>> call, Throwable t) {
        if (!alive.getAsBoolean()) return;
        progress.setVisibility(View.GONE);
        Toast.makeText(activity, "网络错误", Toast.LENGTH_SHORT).show();
    }
}
