/*
 * Sends Volley string requests to the address produced by UrlBuilder.toServer, turning a parameter
 * object's public fields into POST form fields or a GET query string and filling tokens and signs
 * from SignatureHelper.signRandom. getInstance must run first: it creates the single
 * RequestSender, creates the shared RequestQueue once and sets the static request method that
 * every later request call uses. Responses reach the RequestCallback as a raw string when clazz is
 * null, otherwise as an entity parsed by a lazily created shared Gson; no network, Volley errors
 * and parse failures all arrive at onError.
 */
package com.ralvedex.goplay.network;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.ralvedex.goplay.App;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.common.SignatureHelper;
import com.ralvedex.goplay.common.UrlBuilder;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.Logger;
import com.ralvedex.goplay.utils2.NetworkUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class RequestSender {
    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;

    /**
     * Created once, on the first getInstance call, from the application context; addRequest relies
     * on it being set.
     */
    private static RequestQueue requestQueue;
    private static RequestSender instance;
    /**
     * Static, so the method passed to the latest getInstance call applies to every caller's later
     * requests.
     */
    private static int requestMethod = METHOD_POST;
    private final int timeoutMs = 15000;
    private static Gson gson;

    private RequestSender() {
	}

	/**
	 * Lazy singleton without synchronization; every call also re-runs initQueue, so passing
	 * METHOD_GET here switches all subsequent requests to GET.
	 */
	public static RequestSender getInstance(int method) {
		if (instance == null) {
			instance = new RequestSender();
		}
		initQueue(method);
		return instance;
	}

	private static void initQueue(int method) {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(App.getContext());
		}
		requestMethod = method;
	}

    private static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public static void cancelAll(Object tag) {

        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }

    public <T extends BaseResponse> void request(Object tag, int timeout, 
    		final String url, final Object params, final Class<T> clazz, final RequestCallback callback) {

        // Without a network the callback gets onError at once and a toast is shown; nothing is
        // queued.
        if (!NetworkUtils.isNetworkAvailable(App.getContext())) {
            callback.onError(url, new VolleyError("无网络"));
            ToastUtils.showToast("请检查您的网络连接!");
        } else {
            WeakReference<RequestCallback> callbackWeakReference = new WeakReference<RequestCallback>(callback);
            StringRequest stringRequest;

            if (requestMethod == METHOD_POST) {
                stringRequest = new StringRequest(Request.Method.POST, UrlBuilder.toServer(url), successListener(url, callback, clazz), errorListener(url, callback)) {

                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> map = null;
                        try {
                            map = toParamMap(params);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                            map = super.getParams();
                        }
                        return map;
                    }
                };
            } else {
                // For GET the parameters go into the URL; getParams is not overridden here.
                stringRequest = new StringRequest(Request.Method.GET, buildUrl(UrlBuilder.toServer(url), params), successListener(url, callback, clazz), errorListener(url, callback));
            }

            // One retry with backoff multiplier 1.0, so Volley's timeout grows by 100% per retry:
            // with the default 15000 ms the first attempt waits 15000 ms and the retry 30000 ms.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(timeout, 1,
                    1.0f));
            addRequest(stringRequest, tag);
        }
    }

    // 供POST进行参数使用
    private Map<String, String> toParamMap(Object o) throws IllegalAccessException {
        // Reads only public fields (getFields, including inherited ones); a null params object
        // yields an empty map, and signRandom is called once so tokens and signs come from the
        // same pair.
        Map<String, String> map = new HashMap<String, String>();
        if (o != null) {//对于参数用单个formdata提交的形式
            Field[] fields = o.getClass().getFields();
            //构建签名
            String[] signs = SignatureHelper.signRandom();
            for (Field f : fields) {
                Class<?> type = f.getType();
                // Skips the Parcelable constant names that filterKey blanks out.
                if (!EmptyUtils.isEmptyString(filterKey("" + f.getName()))) {
                    // Only fields declared as List or ArrayList are sent as a JSON array string,
                    // e.g. a list of 1 and 2 becomes [1,2]; other collection types fall through to
                    // string concatenation.
                    if (type.equals(List.class) || type.equals(ArrayList.class)) {
                        map.put(f.getName(), getGson().toJson(f.get(o)));
                    } else {
                        // A field named signs or tokens gets index 1 or 0 of the signRandom
                        // result, whatever the object holds.
                        if (f.getName().equals("signs")) {
                            map.put("signs", signs[1]);
                        } else if (f.getName().equals("tokens")) {
                            map.put("tokens", signs[0]);
                        } else if (EmptyUtils.isNull(f.get(o))) {
                            map.put(f.getName(), "");
                        } else {
                            if (!EmptyUtils.isEmptyString(filterKey("" + f.getName()))) {//过滤Parcelable相关的常量字段
                                map.put(f.getName(), "" + f.get(o));
                            }
                        }
                    }
                }
            }
        }
        return map;
    }


    /**
     * Builds url?query from public fields; a field whose read throws is only printed and left out,
     * and pair order follows getFields, which has no guaranteed order.
     */
    private String buildUrl(final String url, final Object o) {
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        String[] signs = SignatureHelper.signRandom();
        if (o != null) {//对于参数用单个formdata提交的形式
            Field[] fields = o.getClass().getFields();
            for (Field f : fields) {
                String key = "" + f.getName();
                try {
                    // Only with a non-null signs array are tokens and signs replaced and the
                    // Parcelable names filtered; without it every public field is sent as is.
                    if (signs != null) {//有签名时，传入tokens、signs送服务器校验
                        if (f.getName().equals("signs")) {
                            params.add(new BasicNameValuePair(key, signs[1]));
                        } else if (f.getName().equals("tokens")) {
                            params.add(new BasicNameValuePair(key, signs[0]));
                        } else if (!EmptyUtils.isEmptyString(filterKey("" + key))) {//过滤Parcelable相关的常量字段
                            if (f.get(o) == null) {
                                params.add(new BasicNameValuePair(key, ""));
                            } else {
                                params.add(new BasicNameValuePair(key, "" + f.get(o)));
                            }
                        }

                    } else {
                        if (f.get(o) == null) {
                            params.add(new BasicNameValuePair(key, ""));
                        } else {
                            // A non-null value that is not a String throws ClassCastException
                            // here, which is caught below, so that field is omitted.
                            params.add(new BasicNameValuePair(key, (String) f.get(o)));
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        Logger.logError("请求的根", url);
        Logger.logError("请求的参数", URLEncodedUtils.format(params, "UTF-8"));
        // Example: fields page = 2 and name = null give url?page=2&name=, with values URL-encoded
        // as UTF-8; with no params object the URL ends in a bare ?.
        return url + "?" + URLEncodedUtils.format(params, "UTF-8");
    }

    //参数过滤
    public String filterKey(String key) {
        //Parcelable相关的常量字段不作为参数
        if ("CONTENTS_FILE_DESCRIPTOR".equals(key) || "PARCELABLE_WRITE_RETURN_VALUE".equals(key) || "CREATOR".equals(key)) {
            // An empty result makes toParamMap and buildUrl skip the field.
            key = "";
        }
        return key;
    }

    public <T extends BaseResponse> void request(Object tag, final String url, final Object params, final Class<T> clazz, final RequestCallback callback) {
        // Uses the 15000 ms timeoutMs as the initial timeout.
        request(tag, timeoutMs, url, params, clazz, callback);
    }


    // 无泛型类需要指定clazz为null
    protected <T> Response.Listener<String> successListener(final String url, final RequestCallback callback, final Class<T> clazz) {
        // When clazz is null the body goes to onStringSuccess; otherwise it is parsed with Gson
        // into clazz and cast to BaseResponseEntity, and any parse or cast exception becomes
        // onError with a VolleyError.
        return new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Logger.logError("response", response.toString());
                if (clazz == null) {
                    callback.onStringSuccess(url, response.toString());
                } else {
                    try {
                        callback.onEntitySuccess(url, (BaseResponseEntity) getGson().fromJson(response.toString(), clazz));
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onError(url, new VolleyError("解析异常"));
                    }
                }
            }

        };
    }


    protected <T> Response.ErrorListener errorListener(final String url, final RequestCallback callback) {
        // Passes Volley's error to the callback unchanged, with the url as given to request rather
        // than the rewritten one.
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(url, error);
            }
        };
    }

    /**
     * 将请求添加的队列
     *
     * @param req
     * @param tag
     */
    private void addRequest(Request<?> req, Object tag) {
        // 设置Tag标签
        if (tag != null) {
            req.setTag(tag);
        }
        Logger.logError("URL", req.getUrl());
        // requestQueue is non-null here because an instance can only come from getInstance, which
        // runs initQueue first.
        requestQueue.add(req);
    }
}
