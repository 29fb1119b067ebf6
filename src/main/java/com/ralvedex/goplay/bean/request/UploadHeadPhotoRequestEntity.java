/*
 * Carries the head photo to upload as a java.io.File reference.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

import java.io.File;

public class UploadHeadPhotoRequestEntity extends BaseRequestEntity {
    public File headurl;
}
