/*
 * Declares the four Retrofit calls, and each answer comes wrapped in a BaseResponse. Every call
 * takes a header map from the caller. The two POST calls send their map as a JSON body through the
 * Gson converter, and the detail call passes the product id as a query parameter.
 */
package network;

import com.telnolio.app.model.AppInfo;
import com.telnolio.app.model.BaseResponse;
import com.telnolio.app.model.NavInfo;
import com.telnolio.app.model.Product;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The API server's calls; the paths are relative to ApiClient's base URL. */
public interface ApiService {
    @GET("app/info")
    Call<BaseResponse<AppInfo>> getAppInfo(@HeaderMap Map<String, String> headers);

    @POST("nav/products")
    Call<BaseResponse<NavInfo>> getNavProducts(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    @POST("event/report")
    Call<BaseResponse<Object>> reportEvent(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    @GET("product/detail")
    Call<BaseResponse<Product>> getProductDetail(@Query("id") int id, @HeaderMap Map<String, String> headers);
}
