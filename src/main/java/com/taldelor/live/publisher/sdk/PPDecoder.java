/*
 * Facade that obtains a concrete VideoDecoder from its DecoderType during construction and
 * forwards the open, addData, listener, setView and close calls to it. The concrete decoder is
 * given this facade when it is created. Each forwarded call is skipped when no decoder exists, and
 * the boolean calls then return false.
 */
package com.taldelor.live.publisher.sdk;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;

public class PPDecoder implements VideoDecoder
{
	private final static String TAG = "PPDecoder";	

	private Context 		context = null;	
	private VideoDecoder 	decoder = null;
	private DecoderType 	decoderType = DecoderType.SYSTEM;
	
	public PPDecoder(Context context) {
		this(context, DecoderType.SYSTEM);
	}
	
	public PPDecoder(Context context, DecoderType decoderType) {
		this.context = context;		
		this.decoderType = decoderType;
		// decoderType must be assigned first because createDecoder is invoked on it, so passing a
		// null type throws here; the chosen implementation receives this facade, not itself.
		this.decoder = this.decoderType.createDecoder(this);
	}
	
	public DecoderType getDecoderType() {
		return decoderType;
	}
	
	@Override
	public boolean addData(byte[] data, int offset, int size, byte[] packinfo) {	
		if (this.decoder != null)
			return this.decoder.addData(data, offset, size, packinfo);
		return false;
	}

	@Override
	public void close() 
	{
		Log.i(TAG, "close()");
		
		if (this.decoder != null)
			this.decoder.close();
	}

	@Override
	public boolean open(int w, int h, int transform) {
		if (this.decoder != null)
			return this.decoder.open(w, h, transform);
		return false;
	}

	@Override
	public void setOnDataListener(DecodedFrameListener l) {
		if (this.decoder != null)
			this.decoder.setOnDataListener(l);
	}

	@Override
	public void setOnNotifyListener(DecoderNotifyListener l) {
		if (this.decoder != null)
			this.decoder.setOnNotifyListener(l);
	}

	@Override
	public void setView(SurfaceView sv) {
		if (this.decoder != null)
			this.decoder.setView(sv);
	}

}
