/*
 * Exposes download progress for a message's attachment as a LiveData of percent values.
 * Constructing it starts DownloadUtils.download, and the listener posts each progress value and
 * then 100 on success.
 */
package iq.alkafeel.smartschools.ui.general.chat.utils;

import androidx.lifecycle.MutableLiveData;

import iq.alkafeel.smartschools.data.local.entities.general.Message;
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile;
import iq.alkafeel.smartschools.utils.download.DownloadUtils;

public class MessageDownloadLiveData extends MutableLiveData<Float> {

    private Message message;
    private ModelFile file;

    public MessageDownloadLiveData(Message message, String path) {
        this.message = message;

        DownloadUtils.download(message.getAttachment(),null, new DownloadUtils.DownloadListener() {
            @Override
            public void success() {
                // postValue can be called from any thread; if several values are posted before the
                // main thread runs, observers see only the latest.
                postValue(100f);
            }

            @Override
            public void error(Exception e) {

            }

            @Override
            public void progress(float percents) {
                postValue(percents);
            }

            @Override
            public void canceled() {
                DownloadUtils.DownloadListener.super.canceled();
            }
        });

    }


    public Message getMessage() {
        return message;
    }

    /**
     * Also sets file from the new message's attachment. The constructor sets only message, so file
     * stays null until this is called.
     */
    public void setMessage(Message message) {
        this.message = message;
        this.file = message.getAttachment();
    }

}
