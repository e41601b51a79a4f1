/*
 * Holds one application's store listing (package, version, pricing, ratings, screenshots and
 * download state), built from a server JSON object by parseApplication and read back through
 * getters. Operation and language codes arrive as comma-separated strings. getOperationIndexs,
 * getOperation and getLanguage turn them into sorted integer indexes, or into labels looked up
 * from string-array resources through a Context. The operation methods share copyOfOperation as
 * scratch space, and parseApplication allocates it together with operation. The Action enum,
 * together with action2Integer and integer2Action, maps a download or install state to a small int
 * code.
 */
package cn.com.zalvono.api.author.entity;

import android.content.Context;

import cn.com.zalvono.api.author.util.JSONAuthorUtils;
import cn.com.zalvono.api.author.util.MLog;

import com.elmetra.piaochonghui.android.client.R;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用信息的实体类
 */
public class ApplicationAuthor implements Serializable {

    /**
     * Fixes the Java serialization version, so changing it makes instances serialized earlier fail
     * to deserialize.
     */
    private static final long serialVersionUID = 3253812587696258870L;

    public static final String APPLICATION_KEY = "application_project";
    private String pkg;// 包名
    private String versionName;// 版本名
    private String lastupdate;// 最后更新时间

    private int version;

    private String title;// 应用名

    private String icon;// 应用图标

    private String provider;// 开发商

    private String providerID;// 开发者ID

    private float rating;// 星级

    private int falseTop;
    
    private int falsePasso;
    
    private boolean isTopPasso;
    
    /**
     * Filled with optDouble, so it holds NaN rather than zero when the JSON has no totalRank.
     */
    private float totalRank;

    // 价格
    private double price;

    // 价格的描述
    private String priceText;

    // 价格的单位
    private String priceUnit;

    // 价格的类型
    private AppInfoAuthor.PriceType priceType;
    
    /**
     * Compared by isPayProcessing; it stays null until parseApplication or setPayStatus sets it.
     */
    private AppInfoAuthor.PayStatus payStatus;

    // 是否购买
    private boolean bought;

    // 下载次数
    private long downloadTimes;

    private String catName;// 分类名字

    // 评论人数
    private String ratingTimes;// 评论人数

    // 应用简介说明
    private String introduction;

    // 更新说明
    private String updateDesc;

    // 缩小截图
    private String[] minScreenShots;

    // 真实截图的地址
    private String[] screenShots;

    // 应用简介
    private String about;

    /**
     * Read with optInt, so it is 0 when the JSON has no apkBytes key.
     */
    private long apkBytes;
    
    private String catNmae;

    /**
     * New and parsed instances both start as DOWNLOAD, because parseApplication never sets the
     * action; only setAction changes it.
     */
    private Action action = Action.DOWNLOAD;
    
    //应用订阅到期时间
    private String subscribeExpDate;

    //下载百分比
    private int downloadPct;
    
  //应用存储位置
    private int saveLocation;

    private String orderID;

    /**
     * Boxed so that null means the JSON had no myRating key, which is different from a rating of
     * 0.
     */
    private Integer myRating;
    
    /**
     * Codes split from the overWay field; null when that field is absent or empty, and every
     * operation method treats null as "no codes".
     */
    private String[] operation;
    
    /**
     * Codes split from the lang field; null when absent or empty, and getLanguage then returns the
     * first label.
     */
    private String[] lang;
    
    /**
     * Scratch array with the same length as operation. Each getOperation call and
     * getOperationIndexs overwrites and sorts it in place, and getOperationIndexs returns this
     * same array to callers.
     */
    private int[] copyOfOperation;
    
    private String lowVersionName;
    

    //===========================================
    /** 应用的状态 */
    public static enum Action {
        /**
         * 下载<br/>
         * 下载中<br/>
         * 等待<br/>
         * 暂停<br/>
         * 安装<br/>
         * 静默安装<br/>
         * 打开<br/>
         * 卸载<br/>
         * 升级<br/>
         * 购买
         * 订阅
         * 退订
         * 取消
         */
        DOWNLOAD, DOWNLOADING, WAITING, PAUSE, INSTALL, SILENCEINSTALL, OPEN, UNINSTALL, UPDATE, BUY , SUBSCRIBE , UN_SUBSCRIBE ,CANCEL
    }

    /**
     * Adds a fixed offset chosen by the half-open range the input falls in. For example, 19 gives
     * 19+2195=2214, while 20 gives 20+2352=2372. Negative inputs and inputs of 1500 or more reach
     * the final branch, so -5 gives 22140.
     */
    public static int getTimes(int hashCode){
    	if(hashCode>=0 && hashCode<20){
    		hashCode+=2195;
    	}else if(hashCode>=20 && hashCode<50){
    		hashCode+=2352;
    	}else if(hashCode>=50 && hashCode<80){
    		hashCode+=2982;
    	}else if(hashCode>=80 && hashCode<110){
    		hashCode+=3213;
    	}else if(hashCode>=110 && hashCode<140){
    		hashCode+=3742;
    	}else if(hashCode>=140 && hashCode<170){
    		hashCode+=4162;
    	}else if(hashCode>=170 && hashCode<250){
    		hashCode+=4876;
    	}else if(hashCode>=250 && hashCode<400){
    		hashCode+=5798;
    	}else if(hashCode>=400 && hashCode<500){
    		hashCode+=7512;
    	}else if(hashCode>=500 && hashCode<700){
    		hashCode+=9546;
    	}else if(hashCode>=700 && hashCode<1000){
    		hashCode+=12354;
    	}else if(hashCode>=1000 && hashCode<1500){
    		hashCode+=15874;
    	}else{
    		hashCode+=22145;
    	}
		return hashCode;
    }
    /**
     * Only UPDATE and OPEN get their own codes, 1 and 2, and every other state maps to 0. Since
     * integer2Action turns 0 or any unknown value into DOWNLOAD, a round trip keeps only UPDATE,
     * OPEN and DOWNLOAD; for example, PAUSE goes to 0 and comes back as DOWNLOAD.
     */
    public int action2Integer(Action action) {
        switch (action) {
            case UPDATE:
                return 1;
            case OPEN:
                return 2;
            default:
                return 0;
        }
    }

    public Action integer2Action(int i) {
        switch (i) {
            case 1:
                return Action.UPDATE;
            case 2:
                return Action.OPEN;
            default:
                return Action.DOWNLOAD;
        }
    }

    public boolean isBought() {
        return bought;
    }

    /**
     * The constant is the receiver of equals, so a null payStatus yields false instead of
     * throwing.
     */
    public boolean isPayProcessing() {
        return AppInfoAuthor.PayStatus.PAY_PROCESSING.equals(payStatus);
    }
    
    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setLastupdate(String lastupdate) {
        this.lastupdate = lastupdate;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setProviderID(String providerID) {
        this.providerID = providerID;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setFalseTop(int falseTop) {
        this.falseTop = falseTop;
    }

    public void setFalsePasso(int falsePasso) {
        this.falsePasso = falsePasso;
    }

    public void setTopPasso(boolean isTopPasso) {
        this.isTopPasso = isTopPasso;
    }
    
    public void setPrice(float price) {
        this.price = price;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public void setPriceType(AppInfoAuthor.PriceType priceType) {
        this.priceType = priceType;
    }

    public void setPayStatus(AppInfoAuthor.PayStatus payStatus) {
        this.payStatus = payStatus;
    }

    public void setBought(boolean bought) {
        this.bought = bought;
    }

    public void setDownloadTimes(int downloadTimes) {
        this.downloadTimes = downloadTimes;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setRatingTimes(String ratingTimes) {
        this.ratingTimes = ratingTimes;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setScreenShots(String[] screenShots) {
        this.screenShots = screenShots;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public void setApkBytes(long apkBytes) {
        this.apkBytes = apkBytes;
    }

    public void setCatNmae(String catNmae) {
        this.catNmae = catNmae;
    }

    public void setAction(Action action) {
        this.action = action;
    }
    
    public void setDownloadPercent(int downloadPct) {
        this.downloadPct = downloadPct;
    }

    public void setSubscribeExpDate(String subscribeExpDate) {
        this.subscribeExpDate = subscribeExpDate;
    }
    
    public void setSaveLocation(int saveLocation) {
        this.saveLocation = saveLocation;
    }
    
    public final void setOrderID(String orderID) {
        this.orderID = orderID;
    }
    
    public String getProvider() {
        return provider;
    }

    /**
     * Returns the raw currency code read from the "currency" key, for example "USD", not a symbol.
     */
    public final String getPriceTag() {
        return priceUnit;
    }

    /**
     * Maps the currency code to a display symbol: CNY gives a fullwidth yen sign, TWD gives NT$,
     * USD gives $, HKD gives HK$, and any other code also falls back to the fullwidth yen sign.
     * priceUnit must be non-null, because equals is called on it.
     */
    public final String getPriceUnit() {
    	return priceUnit.equals("CNY") ?"\uffe5"
    	              :(priceUnit.equals("TWD") ?"NT$":
    	              (priceUnit.equals("USD") ? "$" :
    	                (priceUnit.equals("HKD")?"HK$":"\uffe5")));
    }

    public AppInfoAuthor.PayStatus getPayStatus() {
        return payStatus;
    }

    public final String getOrderID() {
        return orderID;
    }

    public Integer getMyRating() {
        return myRating;
    }
    

    /**
     * Returns null for null input. Required keys are read with get methods, which throw
     * JSONException when the key is missing. The catch only prints the error and still returns the
     * object, so every field after the missing key keeps its default value.
     */
    static final ApplicationAuthor parseApplication(JSONObject json) {
        if (json == null)
            return null;
        ApplicationAuthor app = new ApplicationAuthor();
        try {
            app.pkg = json.getString("pkg");
            app.versionName = json.getString("versionName");
            app.lastupdate = json.getString("lastupdate");
            app.version = json.getInt("version");

            app.title = json.getString("title");
            app.icon = json.getString("icon");
            app.provider = json.getString("provider");// 开发商
            // opt readers give 0 or false for absent keys instead of throwing.
            app.falseTop = json.optInt("falseTop");
            app.falsePasso = json.optInt("falsePasso");
            app.isTopPasso = json.optBoolean("isTopPasso");
            app.rating = (float) json.getDouble("rating");
            app.totalRank = (float) json.optDouble("totalRank");
            app.price = json.getDouble("price");
            app.priceText = json.getString("priceText");
            app.priceUnit = json.getString("currency");
            app.priceType = AppInfoAuthor.PriceType.parse(json.getInt("priceType"));
            app.payStatus = AppInfoAuthor.PayStatus.parse(json.getInt("payStatus"));
            // The bought flag comes from the isBuyApp key.
            app.bought = json.optBoolean("isBuyApp");
            app.downloadTimes = json.optLong("downloadTimes");
            app.catName = json.optString("catName");
            app.ratingTimes = json.getString("ratingTimes");
            app.introduction = json.getString("introduction");
            // Removes carriage returns, so CRLF line breaks become plain LF.
            app.introduction = app.introduction.replace("\r", "");
            app.updateDesc = json.optString("updateDesc");
            // Both screenshot arrays are required keys; if either is missing, parsing stops here.
            app.screenShots = JSONAuthorUtils.parseStringArrayNoBlank(json.getJSONArray("screenShots"));
            app.minScreenShots = JSONAuthorUtils.parseStringArrayNoBlank(json.getJSONArray("minScreenShots"));
            app.about = json.getString("about");
            app.apkBytes = json.optInt("apkBytes");
            app.providerID = json.getString("providerID");
            app.subscribeExpDate = json.optString("subscribeExpDate");//到期时间
            // The has check keeps myRating null when the key is absent, since optInt alone would
            // store 0.
            if(json.has("myRating")){
            	app.myRating = json.optInt("myRating");
            }

            //支持操作方式
            String operation  = json.optString("overWay");
            // optString returns an empty string for an absent key, so the length check covers that
            // case. For example, "3,1" gives operation {"3","1"} and a copyOfOperation of length
            // 2.
            if(operation!=null && operation.length()>0){
            	app.operation = operation.split(",");
            	app.copyOfOperation = new int[app.operation.length];
            }
            
            //获取应用支持的语言
            String lang = json.optString("lang");
            // For example, "2,5" gives lang {"2","5"}; split keeps duplicate codes.
            if(lang!=null && lang.length()>0){
            	app.lang = lang.split(",");
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return app;
    }

    public String getTitle() {
        return title;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getIcon() {
        return icon;
    }

    public String getPkg() {
        return pkg;
    }

    public float getRating() {
        return rating;
    }

    public int getFalseTop() {
        return falseTop;
    }
    
    public int getFalsePasso() {
        return falsePasso;
    }
    
    public boolean isTopPasso() {
        return isTopPasso;
    }

    public String getRatingTimes() {
        return ratingTimes;
    }

    public AppInfoAuthor.PriceType getPriceType() {
        return priceType;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public int getVersion() {
        return version;
    }

    public String[] getMinScreenShots() {
        return minScreenShots;
    }

    public String getLastupdate() {
        return lastupdate;
    }

    public long getDownloadTimes() {
        return downloadTimes;
    }

    public String[] getScreenShots() {
        return screenShots;
    }

    public double getPrice() {
        return price;
    }

    public String getPriceText() {
        return priceText;
    }

    public long getApkBytes() {
        return apkBytes;
    }

    public String getCatName() {
        return catName;
    }

    public String getProviderID() {
        return providerID;
    }

    public String getAbout() {
        return about;
    }

    public Action getAction() {
        return action;
    }

    public String getCatNmae() {
        return catNmae;
    }
    
    public String getSubscribeExpDate() {
        return subscribeExpDate;
    }

    public int getDownloadPercent() {
        return downloadPct;
    }
    public int getSaveLocation() {
        return saveLocation;
    }
    
    /**
     * Builds a comma-separated label list from a caller-chosen string array. Each code n is
     * treated as 1-based and picks label n-1, while code "99" picks entry 13. For example, lang
     * {"1","3"} gives labels[0] + "," + labels[2]. A code that is not a number throws
     * NumberFormatException.
     */
    public String getLanguage(Context context , int arrayId){
    	String[] languas = context.getResources().getStringArray(arrayId);
    	if(lang==null){
    		return languas[0];
    	}
    	
    	int lagLength = lang.length;
    	// Only strictly more codes than labels is rejected here, with a logged error and a null
    	// result; an equal count passes.
    	if(lagLength>languas.length){
    		MLog.e("mylog", "获取支持语言时，当前数组索引越界");
    		return null;
    	}
    	
    	StringBuffer sb = new StringBuffer();
    	for(int i=0;i<lagLength;i++){
    		//其中99－－－ 全部语言
    		sb.append(lang[i].equals("99")?
    	    	  languas[Integer.parseInt("13")]
    	    	  :languas[Integer.parseInt(lang[i])-1]
    	    	  );
    		if(i<lagLength-1){
    			sb.append(",");
    		}
    	}
    	
    	return sb.toString();
    }
    
    /**
     * Works like the two-argument version but loads a fixed resource id. Its bounds check is
     * inverted: only strictly fewer codes than labels passes, so an equal count returns null.
     */
    public String getLanguage(Context context ){
    	String[] languas = context.getResources().getStringArray(
    			R.mipmap.ic_launcher
    			);
    	if(lang==null){
    		return languas[0];
    	}
    	
    	int lagLength = lang.length;
    	if(lagLength<languas.length){
    		StringBuffer sb = new StringBuffer();
        	for(int i=0;i<lagLength;i++){
        		//其中99－－－ 全部语言
        		sb.append(lang[i].equals("99")?
        	    	  (languas[Integer.parseInt("13")]
        	    	  )
        	    	  :languas[Integer.parseInt(lang[i])-1]
        	    	  );
        		if(i<lagLength-1){
        			sb.append(",");
        		}
        	}
        	
        	return sb.toString();
    	}else{
    		MLog.e("mylog", "获取支持语言时，当前数组索引越界");
    		return null;
    	}
    }
    
    public String getLowVersionName() {
		return lowVersionName;
	}

	public void setLowVersionName(String lowVersionName) {
		this.lowVersionName = lowVersionName;
	}
	
	// 升序排序
	private void sort(int[] array){
		for(int i=0;i<array.length;i++){
			for(int len = array.length-1;len>i;len--){
				if(array[i]>array[len]){
					int temp = array[i];
					array[i] = array[len];
					array[len] = temp;
				}
			}
		}
	}
	
     /**
      * Returns null when there are no codes or the first code is "无". Otherwise it parses every
      * code into the shared copyOfOperation, sorts it and returns it, so "3,1" gives {1,3}. A
      * later call on this object overwrites the returned array.
      */
     public int[] getOperationIndexs(){
    	 if(operation!=null && operation.length!=0 && !operation[0].equals("无")){
    		 for(int i=0;i<operation.length;i++){
        		 copyOfOperation[i] = Integer.parseInt(operation[i]);
        	 }
    		 sort(copyOfOperation);
       	 return copyOfOperation;
    	 }else{
    		 return null;
    	 }
     }
     
     public void setMyRating(Integer myRating) {
    	 this.myRating = myRating;
	}
    
     /**
      * Returns the label for the largest operation code, using that code directly as a 0-based
      * array index. For example, "2,0" sorts to {0,2} and returns operationToStr[2]. No codes, "无"
      * first, a largest code of -1, or more codes than labels all give entry 0.
      */
     public String getOperation(Context context , int arrayId){
    	 String[] operationToStr = context.getResources().getStringArray(arrayId);
    	 
    	 if(operation==null || operation.length==0 || operation[0].equals("无")){
    		 return operationToStr[0];
    	 }else{
    		 int length = operation.length;
        	 if(length>operationToStr.length){
        		 MLog.e("mylog", "获取支持操作方式时，当前数组索引越界");
        		 return  operationToStr[0];
        	 }else{
        		 for(int i=0;i<length;i++){
        			 copyOfOperation[i] = Integer.parseInt(operation[i]);
        		 }
        		 sort(copyOfOperation);
        		 if(copyOfOperation[length-1]==-1){
        			return operationToStr[0];
        		 }else{
            		return operationToStr[copyOfOperation[length-1]];
        		 }
        	 }
    	 }
    }
     
     /**
      * Same logic as the two-argument version, but the labels always come from the APP_OPERATION
      * array.
      */
     public String getOperation(Context context){
    	 String[] operationToStr = context.getResources().getStringArray(R.array.APP_OPERATION);
    	
    	 if(operation==null || operation.length==0 || operation[0].equals("无")){
    		 return operationToStr[0];
    	 }else{
    		 int length = operation.length;
    		 if(length>operationToStr.length){
    			 MLog.e("mylog", "获取支持操作方式时，当前数组索引越界");
    			 return operationToStr[0];
    		 }else{

    			 for(int i=0;i<length;i++){
    				 copyOfOperation[i] = Integer.parseInt(operation[i]);
    			 }
    			 sort(copyOfOperation);
    			 if(copyOfOperation[length-1]==-1){
    				 return operationToStr[0];
    			 }else{
    				 return operationToStr[copyOfOperation[length-1]];
    			 }
    		 }
    	 }
     }
}
