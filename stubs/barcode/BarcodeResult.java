// Stand-in for the barcode scanner library's result (not served here): the scanned text, handed back as the "Barcode" parcelable extra.
package barcode;

import android.os.Parcel;
import android.os.Parcelable;

public class BarcodeResult implements Parcelable {
    public String value;

    public BarcodeResult(String value) {
        this.value = value;
    }

    protected BarcodeResult(Parcel in) {
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BarcodeResult> CREATOR = new Creator<BarcodeResult>() {
        @Override
        public BarcodeResult createFromParcel(Parcel in) {
            return new BarcodeResult(in);
        }

        @Override
        public BarcodeResult[] newArray(int size) {
            return new BarcodeResult[size];
        }
    };
}
