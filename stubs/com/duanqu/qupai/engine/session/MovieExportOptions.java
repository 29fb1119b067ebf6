// Stand-in for the Qupai SDK's MovieExportOptions (video encoder settings for the recorder).
package com.duanqu.qupai.engine.session;

/**
 * Settings are only stored: the recorder here opens no page, so nothing encodes video with them,
 * unlike the Qupai recorder.
 */
public class MovieExportOptions {

    String videoProfile;
    int videoBitrate;
    String videoPreset;
    int videoRateCRF;
    int outputVideoLevel;
    String outputVideoTune;
    String muxerOptionName;
    String muxerOptionValue;

    public static class Builder {

        private final MovieExportOptions options = new MovieExportOptions();

        public Builder setVideoProfile(String profile) {
            options.videoProfile = profile;
            return this;
        }

        public Builder setVideoBitrate(int bitrate) {
            options.videoBitrate = bitrate;
            return this;
        }

        public Builder setVideoPreset(String preset) {
            options.videoPreset = preset;
            return this;
        }

        public Builder setVideoRateCRF(int crf) {
            options.videoRateCRF = crf;
            return this;
        }

        public Builder setOutputVideoLevel(int level) {
            options.outputVideoLevel = level;
            return this;
        }

        public Builder setOutputVideoTune(String tune) {
            options.outputVideoTune = tune;
            return this;
        }

        public Builder configureMuxer(String name, String value) {
            options.muxerOptionName = name;
            options.muxerOptionValue = value;
            return this;
        }

        public MovieExportOptions build() {
            return options;
        }
    }
}
