// Stand-in for the LightCompressor library's SharedStorageConfiguration: the members this app
// calls. No registry serves that library in a form that fits the calls.
package com.abedelazizshe.lightcompressorlibrary.config;

public class SharedStorageConfiguration {

    public final SaveLocation saveAt;
    public final String subFolderName;

    public SharedStorageConfiguration(SaveLocation saveAt, String subFolderName) {
        this.saveAt = saveAt;
        this.subFolderName = subFolderName;
    }
}
