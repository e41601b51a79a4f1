/*
 * Keeps per-URI timestamps for numbered loading stages and logs them as a timeline. reportProgress
 * stamps each stage with a strictly increasing time. On a complete or cancelled stage,
 * printProgress sorts the stages by time through convert, labels them with padded names from the
 * owner's description array and logs them, and then the record is cleared for the next load of the
 * same URI.
 */
package com.nostra13.universalimageloader.utils;

import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

class ProgressEntity {
    final  ProgressMonitorUtils owner;

    /**
     * Last timestamp handed out; later stamps are bumped past it when the clock has not moved
     * ahead.
     */
    private long markValue;
    /**
     * Stage id to timestamp; reporting the same stage again overwrites its earlier time.
     */
    private  Map<Integer,Long> progressRecord ;
    private  String uri;
    public ProgressEntity(ProgressMonitorUtils m,String url){
        this.owner =m;
        markValue = 0l;
        progressRecord  = new HashMap<Integer,Long>();
        uri = url;
    }
    // Returns the recorded progress ids ordered by their timestamps.
    private Integer[] convert(Map<Integer,Long > map){
        int index = 0;
        Long[] mLongArys = new Long[map.size()];
        Map<Long,Integer> longIntegerMap = new HashMap<>(map.size());
        for(Integer i:map.keySet()){
            // Inverting the map relies on every timestamp being unique, which reportProgress
            // ensures.
            longIntegerMap.put(map.get(i),i);
            mLongArys[index++] = map.get(i);
        }
        Arrays.sort(mLongArys);
        Integer[] mIntegerAry = new Integer[mLongArys.length];
        index = 0;
        for(Long l:mLongArys){
            mIntegerAry[index++]=longIntegerMap.get(l);
        }
        return mIntegerAry;
    }
    public  String alignRight(String s){
        int maxLen = 0 ;
        for(int i =0 ;i < owner.progressDescArys.length;i++){
            maxLen = Math.max(maxLen,owner.progressDescArys[i].length());
        }
        // Width is the longest stage name plus 3; the longest names have 35 characters, so every
        // label is padded to 38.
        maxLen = maxLen+3;
        StringBuilder stringBuilder = new StringBuilder(s);
        while (stringBuilder.length()<maxLen){
            stringBuilder.insert(0," ");
        }
        return  stringBuilder.toString();
    }
    public String printProgress(){
        StringBuilder stringBuilder = new StringBuilder();
        long startIndex = Long.MAX_VALUE,endIndex = Long.MIN_VALUE;
        for(Integer p:progressRecord.keySet()){
            long curIndex = progressRecord.get(p);
            startIndex = Math.min(startIndex,curIndex);
            endIndex = Math.max(endIndex,curIndex);
        }
        stringBuilder.append("url:").append(uri)
                .append("     共耗时:").append(endIndex - startIndex).append("\n");
        // pre starts at stage 0, so the first stage listed, if it is not 0, is measured from the
        // submit time. Example: {0:100, 3:105, 1:110} prints 100, then 105:5, then 110:5, under a
        // header span of 10.
        Integer pre = 0;
        for(Integer integer : convert(progressRecord)){
            stringBuilder.append(alignRight(alignRight(owner.progressDescArys[integer]))).append("->")
                    .append(progressRecord.get(integer));
            if(integer>0){

                try {

                    stringBuilder.append(":").append(progressRecord.get(integer) - progressRecord.get(pre));
                }catch (NullPointerException exception){
                    // previous stage was not recorded, so no difference is shown
                }
            }
            pre= integer;
            stringBuilder.append("\n");
        }
        Log.e("ProgressMonitorUtils",stringBuilder.toString());
        return stringBuilder.toString();
    }
    public void reportProgress(int progress) {

        // keep timestamps strictly increasing so each one identifies a single stage
        long curTime = System.currentTimeMillis();
        // Example: with markValue 1000 and a clock reading of 1000, the stamp becomes 1001.
        if(markValue >= curTime){
            markValue += 1l;
            curTime = markValue;
        }else{
            markValue = curTime;
        }
        progressRecord.put(progress,curTime);
        // Clearing after printing makes any stage reported after completion begin a new timeline.
        if(progress == ProgressMonitorUtils.PROGRESS_ON_LOADING_COMPLETE|| progress == ProgressMonitorUtils.PROGRESS_ON_LOADING_CANCELLED){
            this.printProgress();
            progressRecord.clear();
        }

    }
}
