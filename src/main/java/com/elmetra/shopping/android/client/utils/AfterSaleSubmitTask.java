/*
 * Submits an after-sale request as one multipart POST on a background thread and reports the
 * outcome on the UI thread. A caller builds the task with the form values, sets a SubmitCallback
 * and executes it. doInBackground runs submitRequest, and its response body, or null, flows into
 * onPostExecute. onPostExecute parses that body into OrderDetailreturnModel, then calls onSuccess
 * or shows a failure toast. Every path through onPostExecute ends by dismissing the shared dialog
 * in LoadingDialogUtils, so the caller is expected to have shown it first.
 */
package com.elmetra.shopping.android.client.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.elmetra.shopping.android.client.datalayer.entity.model.order.OrderDetailreturnModel;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public final class AfterSaleSubmitTask extends AsyncTask {

	private String url;
	private ArrayList<String> imagePaths;
    private String money;
    private String reason;
    private String describe;
    private String orderDetailUuid;
    private String type;
    private String isReceive;
    private Context context;
    /**
     * Wire value sent as the isReceive part; it is derived from isReceive inside submitRequest
     * rather than set by a constructor.
     */
    String receiveFlag;  //是否收到货
    private int afterServiceNum;
    /**
     * Holds the parsed server reply after onPostExecute; both constructors seed it with an empty
     * model, so it is non-null before parsing.
     */
    private OrderDetailreturnModel result;
    
    /**
     * Only the second constructor sets this; when it stays null or empty, no afterSaleUuid part is
     * sent.
     */
    private String afterSaleUuid;
	private SubmitCallback listener;
	
	public AfterSaleSubmitTask(Context context, String url, ArrayList<String> imagePaths, 
			String money,String reason,String describe,String orderDetailUuid,String type,String isReceive,int afterServiceNum){
		this.url = url;
		this.imagePaths =imagePaths;
		this.money = money;
		this.reason = reason;
		this.describe = describe;
		this.orderDetailUuid = orderDetailUuid;
		this.type = type;
		this.context = context;
		this.isReceive = isReceive;
		this.afterServiceNum = afterServiceNum;
		result = new OrderDetailreturnModel();

	}
	/**
	 * Same as the first constructor plus afterSaleUuid, which adds that one extra part to the
	 * request.
	 */
	public AfterSaleSubmitTask(Context context, String url, ArrayList<String> imagePaths,
							   String money,String reason,String describe,String orderDetailUuid,String type,String isReceive,int afterServiceNum,String afterSaleUuid){
		this.url = url;
		this.imagePaths =imagePaths;
		this.money = money;
		this.reason = reason;
		this.describe = describe;
		this.orderDetailUuid = orderDetailUuid;
		this.type = type;
		this.context = context;
		this.isReceive = isReceive;
		this.afterServiceNum = afterServiceNum;
		this.afterSaleUuid = afterSaleUuid;
		result = new OrderDetailreturnModel();

	}

	/**
	 * 提交申请售后
	 * @return
	 */
	private String submitRequest(){
		// This local shadows the field of the same name and carries the raw body string, not the
		// parsed model.
		String result = null;
		final String uri = url;
		Log.i("myLog", "uri=="+uri);
		HttpPost httpPost = new HttpPost(uri);
		HttpClient client = new DefaultHttpClient();
		try {
		httpPost.setHeader("Accept", "application/json");
		MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
		// Every image is added under the same part name "imgs", so the server receives them as
		// repeated values of one field; an empty list sends no image parts.
		for(int i=0;i<imagePaths.size();i++){
			File imageFile = new File(imagePaths.get(i));
			FileBody fileBody = new FileBody(imageFile);
			entity.addPart("imgs", fileBody);
			Log.i("myLogUrl",imagePaths.get(i));
		}
		StringBody typeBody = new StringBody(type, Charset.forName("UTF-8"));
		entity.addPart("type", typeBody);
		StringBody orderDetailUuidBody = new StringBody(orderDetailUuid, Charset.forName("UTF-8"));
		entity.addPart("orderDetailUuid", orderDetailUuidBody);
		StringBody moneyBody = new StringBody(money, Charset.forName("UTF-8"));
		entity.addPart("money", moneyBody);
		StringBody reasonBody = new StringBody(reason, Charset.forName("UTF-8"));
		entity.addPart("reason", reasonBody);
		StringBody describeBody = new StringBody(describe, Charset.forName("UTF-8"));
		entity.addPart("describe", describeBody);
		// The count is sent as its decimal text, so 3 becomes "3".
		StringBody afterServiceNumBody = new StringBody(afterServiceNum+"", Charset.forName("UTF-8"));
		entity.addPart("afterServiceNum", afterServiceNumBody);
		if(!TextUtils.isEmpty(isReceive)){
		  // "是" maps to "2" and "否" maps to "1"; when isReceive is null or empty, the whole part
		  // is skipped.
		  if(isReceive.equals("是")){
		    receiveFlag = "2";
		  }else if(isReceive.equals("否")){
		    receiveFlag = "1";
		  }
		  StringBody isReceiveBody = new StringBody(receiveFlag, Charset.forName("UTF-8"));
		  entity.addPart("isReceive", isReceiveBody);
		}
		if(!TextUtils.isEmpty(afterSaleUuid)) {
			StringBody afterSaleUuidBody = new StringBody(afterSaleUuid, Charset.forName("UTF-8"));
			entity.addPart("afterSaleUuid", afterSaleUuidBody);
		}

		
		httpPost.setEntity(entity);
		HttpResponse response = client.execute(httpPost);
		Log.e("myLog", ""+httpPost.getEntity());
		
			Log.i("myLog", "resultcode == " + response.getStatusLine().getStatusCode());
			// Only a 200 status yields a body; any other status leaves result null, which
			// onPostExecute treats the same as a network failure.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(response.getEntity());
				Log.i("myLog", "result == " + result);
			}
		} catch (Exception e) {
			// Any exception while building or sending the request is reduced to a null result.
			result = null;
			e.printStackTrace();
		} finally {
			// Runs on success and on failure, releasing the connections of the client made for
			// this call.
			client.getConnectionManager().shutdown();
		}
		
		return result;
	}
	
	public final void setListener(SubmitCallback listener) {
		this.listener = listener;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return submitRequest();
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		String strJson = (String) result;
		// Null covers both transport errors and non-200 responses.
		if (strJson == null){
			LoadingDialogUtils.dismissLoading();
			Toast.makeText(context, "申请售后失败", Toast.LENGTH_LONG).show();
			return;
		}
		Gson gson = new Gson();
		try {
			// Stores into the field rather than a local, so the parsed model stays on the task.
			this.result = gson.fromJson(strJson, OrderDetailreturnModel.class);
		} catch (JsonParseException e) {
			e.printStackTrace();
			LoadingDialogUtils.dismissLoading();
			Toast.makeText(context, "申请售后失败", Toast.LENGTH_LONG).show();
			return;
		}
		if(this.result != null) {
			// Error code 0 is the only success case; the listener is called without a null check,
			// so setListener must be called before execute.
			if (this.result.getError() == 0) {
				listener.onSuccess();
			} else{
				Toast.makeText(context, "申请售后失败", Toast.LENGTH_LONG).show();
			}
		}
		
		// Reached for both success and server-reported errors; the two early returns above dismiss
		// the dialog themselves.
		LoadingDialogUtils.dismissLoading();
	}
}
