// Stand-in for the Tencent document-reader plugin's listener interface (com.tencent.mtt.external.reader,
// not served by any registry). The plugin jars call it; the app only hands it on, so it declares nothing.
package com.tencent.mtt.external.reader;

public interface IReaderCallbackListener {
}
