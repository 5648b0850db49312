// Stand-in for the Tencent document-reader plugin's listener class (com.tencent.mtt.external.reader,
// not served by any registry): it holds the activity and the layout the reader draws into.
package com.tencent.mtt.external.reader;

import android.app.Activity;
import android.widget.FrameLayout;

public class CustomReaderCallbackListener implements IReaderCallbackListener {

    public final Activity activity;
    public final FrameLayout rootView;

    public CustomReaderCallbackListener(Activity activity, FrameLayout rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }
}
