// Stand-in for the LightCompressor library's Configuration: the members this app calls. No
// registry serves that library in a form that fits the calls.
package com.abedelazizshe.lightcompressorlibrary.config;

import com.abedelazizshe.lightcompressorlibrary.VideoQuality;

import java.util.List;

/** Compression settings; videoNames gives each output file its name, by input index. */
public class Configuration {

    public final VideoQuality quality;
    public final boolean isMinBitrateCheckEnabled;
    public final Integer videoBitrateInMbps;
    public final boolean disableAudio;
    public final boolean keepOriginalResolution;
    public final Double videoHeight;
    public final Double videoWidth;
    public final List<String> videoNames;

    public Configuration(VideoQuality quality, boolean isMinBitrateCheckEnabled, Integer videoBitrateInMbps,
                         boolean disableAudio, boolean keepOriginalResolution, Double videoHeight,
                         Double videoWidth, List<String> videoNames) {
        this.quality = quality;
        this.isMinBitrateCheckEnabled = isMinBitrateCheckEnabled;
        this.videoBitrateInMbps = videoBitrateInMbps;
        this.disableAudio = disableAudio;
        this.keepOriginalResolution = keepOriginalResolution;
        this.videoHeight = videoHeight;
        this.videoWidth = videoWidth;
        this.videoNames = videoNames;
    }
}
