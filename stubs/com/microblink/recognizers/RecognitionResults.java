// Stand-in for the Microblink PDF417 scanner SDK (pre-v7), which no registry serves: written from the
// app's calls; no camera: a scan result is handed in through RecognizerView.deliverResults.
package com.microblink.recognizers;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.view.recognition.RecognitionType;

/** The outcome of one scan: its type and the recognized codes (null when none). */
public class RecognitionResults implements Parcelable {
    private final RecognitionType recognitionType;
    private final BaseRecognitionResult[] recognitionResults;

    public RecognitionResults(RecognitionType recognitionType, BaseRecognitionResult[] recognitionResults) {
        this.recognitionType = recognitionType;
        this.recognitionResults = recognitionResults;
    }

    public RecognitionType getRecognitionType() {
        return recognitionType;
    }

    public BaseRecognitionResult[] getRecognitionResults() {
        return recognitionResults;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(recognitionType.name());
        String[] texts = null;
        if (recognitionResults != null) {
            texts = new String[recognitionResults.length];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = recognitionResults[i].toString();
            }
        }
        dest.writeStringArray(texts);
    }

    public static final Creator<RecognitionResults> CREATOR = new Creator<RecognitionResults>() {
        @Override
        public RecognitionResults createFromParcel(Parcel in) {
            RecognitionType type = RecognitionType.valueOf(in.readString());
            String[] texts = in.createStringArray();
            BaseRecognitionResult[] results = null;
            if (texts != null) {
                results = new BaseRecognitionResult[texts.length];
                for (int i = 0; i < texts.length; i++) {
                    results[i] = new BaseRecognitionResult(texts[i]);
                }
            }
            return new RecognitionResults(type, results);
        }

        @Override
        public RecognitionResults[] newArray(int size) {
            return new RecognitionResults[size];
        }
    };
}
