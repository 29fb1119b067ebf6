/*
 * Configures and opens the recording page of the Qupai recorder library. launchRecordPage builds
 * the movie export options from the public static encoding fields and wraps them in session
 * settings such as duration limits, beauty, camera, video size and viewfinder height. It stores
 * these in the instance's editor info along with a newly chosen output path, then asks the library
 * to show the record page for the given request code. The static fields are shared, so changing
 * them alters every later launch from any instance.
 */
package com.ralvedex.goplay.intent2;

import android.app.Activity;
import android.hardware.Camera;

import com.duanqu.qupai.android.app.QupaiServiceImpl;
import com.duanqu.qupai.engine.session.MovieExportOptions;
import com.duanqu.qupai.engine.session.VideoSessionCreateInfo;
import com.duanqu.qupai.recorder.EditorCreateInfo;
import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.utils2.FileUtils;
import com.ralvedex.goplay.utils2.ScreenUtils;

public class QupaiRecordLauncher {
    //视频比特率
    public static int videoBitrate = 800 * 1024;
    //视频CRF
    public static int videoRateCrf = 6;
    //视频预设
    public static String videoPreset = "faster";
    // Sample配置
    public static int outputVideoLevel = 30; // 不需要修改
    public static String outputVideoTune = "zerolatency"; // 不需要修改
    public static String muxerOptionName = "movflags"; // 不需要修改
    public static String muxerOptionValue = "+faststart"; // 不需要修改

    public static String baseDir ;

    // 缩略图路径
    public static String thumbnailPath = baseDir +".png";
    /**
     * This object is reused across calls, so each launch overwrites the settings of the previous
     * launch on the same instance.
     */
    private EditorCreateInfo editorCreateInfo = new EditorCreateInfo();
    private String outputPath;


    public static int sourceMode =  1;

    public static String workspaceDirName="workspace";

    //初始化录制环境
    public  void launchRecordPage(final Activity activity, final int recordid){


        MovieExportOptions movieExportOptions = new MovieExportOptions.Builder()
                .setVideoProfile("high").setVideoBitrate(videoBitrate)
                .setVideoPreset(videoPreset).setVideoRateCRF(videoRateCrf)
                .setOutputVideoLevel(outputVideoLevel).setOutputVideoTune(outputVideoTune)
                .configureMuxer(muxerOptionName, muxerOptionValue)
                .build();

        VideoSessionCreateInfo sessionCrInfo = new VideoSessionCreateInfo.Builder()
                .setOutputDurationLimit(10)//最大录像时长
                .setOutputDurationMin(3)// 最小录像时长
                .setMovieExportOptions(movieExportOptions)
                .setBeautyProgress(30)// 初始化美颜效果
                .setCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK)            // 启动相机类型, CAMERA_FACING_FRONT or CAMERA_FACING_BACK
                .setVideoSize(ScreenUtils.getScreenWidth(App.getContext()), ScreenUtils.getScreenHeight(App.getContext()))
                .setCaptureHeight(activity.getResources().getDimension(R.dimen.qupai_recorder_capture_height_size)) // 设置视频取景框高度
                .setBeautySkinViewOn(true)        // 是否开启美肤功能
                .setBeautySkinOn(true)          // 是否默认开启美肤功能
                .setFlashLightOn(true)         // 是否开启闪光灯功能
                .setTimelineTimeIndicator(true)    // 时间轴是否开启时间指示器
                .build();

        editorCreateInfo.setSessionCreateInfo(sessionCrInfo);
        editorCreateInfo.setNextIntent(null);

        editorCreateInfo.setOutputThumbnailSize(360, 640);

        // A new path is taken on each launch, and the thumbnail is written beside it with .png
        // appended: an output path x gets the thumbnail x.png.
        outputPath = FileUtils.getVideoRecordPath(activity);
        editorCreateInfo.setOutputVideoPath(outputPath);

        editorCreateInfo.setOutputThumbnailPath(outputPath + ".png");

        // 参数1：context；参数2：请求码
        new QupaiServiceImpl.Builder().setEditorCreateInfo(editorCreateInfo).build().showRecordPage(activity, recordid);
    }

}
