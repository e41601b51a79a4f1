/*
 * Process-wide registry that routes each image URI's stage reports to its own ProgressEntity,
 * creating one on the first report. The stage constants index progressDescArys, which entities
 * read to name stages in their logs.
 */
package com.nostra13.universalimageloader.utils;

import java.util.HashMap;
import java.util.Map;

public class ProgressMonitorUtils {
    private final static boolean DEBUG =false ;
    private static final String TAG ="ProgressMonitorUtils" ;
    /**
     * Stage ids double as indexes into progressDescArys, so they must stay contiguous from 0.
     */
    public static final int PROGRESS_SUBMIT_TASK= 0;
    public static final int PROGRESS_ON_LOADING_COMPLETE= 1;
    public static final int PROGRESS_ON_LOADING_CANCELLED= 2;
    public static final int PROGRESS_LOAD_BITMAP_FROM_CACHE= 3;

    public static final int PROGRESS_SUBMIT_LOAD_FROM_DISK_TASK= 4;
    public static final int PROGRESS_LOAD_FROM_DISK_TASK_RUN= 5;
    public static final int PROGRESS_LOAD_FROM_DISK_START= 6;
    public static final int PROGRESS_LOAD_FROM_DISK_END= 7;

    public static final int PROGRESS_SUBMIT_DISPLAY_BITMAP_TASK= 8;
    public static final int PROGRESS_DISPLAY_BITMAP_TASK_RUN= 9;

    /**
     * Order must match the constant values above; entities look names up by stage id.
     */
    final String progressDescArys[] = new String[]{
        "PROGRESS_SUBMIT_TASK",
        "PROGRESS_ON_LOADING_COMPLETE",
        "PROGRESS_ON_LOADING_CANCELLED",
        "PROGRESS_LOAD_BITMAP_FROM_CACHE",
        "PROGRESS_SUBMIT_LOAD_FROM_DISK_TASK",
        "PROGRESS_LOAD_FROM_DISK_TASK_RUN",
        "PROGRESS_LOAD_FROM_DISK_START",
        "PROGRESS_LOAD_FROM_DISK_END",
        "PROGRESS_SUBMIT_DISPLAY_BITMAP_TASK",
        "PROGRESS_DISPLAY_BITMAP_TASK_RUN"
    };
    /**
     * URI to entity; entries are added but never removed, so each URI's entity is reused across
     * loads.
     */
    private  Map<String, ProgressEntity> map;
    private static ProgressMonitorUtils mInstance;
    /**
     * Lazy creation; synchronized so concurrent first calls create only one instance.
     */
    public static synchronized ProgressMonitorUtils getInstance(){
        if(mInstance==null){
            mInstance = new ProgressMonitorUtils();
        }
        return mInstance;
    }
    private ProgressMonitorUtils(){
        map = new HashMap<>();
    }
    /**
     * Synchronized so reports made through here never interleave on the unsynchronized maps and
     * counters.
     */
    public synchronized void reportProgress(String uri,int progress){
        ProgressEntity progressEntity = map.get(uri);
        if(progressEntity==null){
            progressEntity = new ProgressEntity(this,uri);
            map.put(uri,progressEntity);
        }
        progressEntity.reportProgress(progress);
    }



}
