package weltato.framework.util;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;

import java.io.File;

/**
 * Text recognition of a picture through Baidu OCR.
 */
public class RecognizeService {

    /**
     * Gets the recognition answer: the result JSON ({"words_result":[{"words":...}]}), or the
     * error message when recognition failed.
     */
    public interface ServiceListener {
        void onResult(String result);
    }

    /**
     * The call is asynchronous. The listener gets exactly one string, and success and failure
     * differ only in its content.
     */
    public static void recGeneral(String filePath, final ServiceListener listener) {
        GeneralBasicParams param = new GeneralBasicParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance().recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                listener.onResult(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                // Failures come through the same callback, as the error text.
                listener.onResult(error.getMessage());
            }
        });
    }
}
