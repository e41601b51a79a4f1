/*
 * Base listener for Tencent SDK calls. onComplete casts the response to a JSONObject and hands it
 * to onJsonComplete, which subclasses override. Cancel and error are ignored.
 */
package com.elmetra.shopping.android.client.viewlayer.loginandregister;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class JsonUiListener implements IUiListener
{

	@Override
	public void onComplete( Object response )
	{
		onJsonComplete( (JSONObject) response );
	};

	/**
	 * 供子类重写，处理返回的 JSON
	 */
	protected void onJsonComplete( JSONObject value )
	{

	}

	@Override
	public void onCancel()
	{


	}

	@Override
	public void onError( UiError error )
	{


	}

}
