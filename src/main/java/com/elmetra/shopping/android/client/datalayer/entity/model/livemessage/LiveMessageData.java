package com.elmetra.shopping.android.client.datalayer.entity.model.livemessage;

import java.io.Serializable;

/**
 * 直播消息发送结果
 */
public class LiveMessageData implements Serializable {

}
