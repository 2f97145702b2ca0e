/*
 * Sends a supplier login as a GET request to the login action, with the login name and the
 * Md5Util.md5 form of the password as URL query parameters. The result goes to resultCallback
 * while a loading message is shown.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;

/**
 * 供应商.
 */
public class SupplierApi {
  /**
   * 获取供应商数据.
   * @param context Context
   * @param phoneNum 登录名
   * @param password 密码
   * @param resultCallback {@link ResultCallback}
   */
  public void getSupplierData(Context context, String phoneNum, String password,
      ResultCallback resultCallback) {
    String pwdMd5 = Md5Util.md5(password);
    String apiPath = "api/supplier/login!login.action";
    ApiUrlBuilder apiUrlBuilder = new ApiUrlBuilder(apiPath);
    apiUrlBuilder.addParam("loginName", phoneNum);
    apiUrlBuilder.addParam("password", pwdMd5);
    JsonHttpClient httpClient = new JsonHttpClient(context);
    httpClient.setLoadingMessage("正在登录...");
    // 只记录接口路径，不记录带密码的完整地址
    Log.i("登录", apiPath);
    httpClient.getFastJsonRequest(Request.Method.GET, apiUrlBuilder.getUrl(), null, resultCallback);
  }
}
