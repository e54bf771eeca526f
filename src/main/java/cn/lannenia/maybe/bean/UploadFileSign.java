/*
 * Holds upload signing data for an image and a file, each as a FileSign that can travel through an
 * Android Parcel. FileSign writes and reads its four fields in one fixed order, so the writer and
 * the reader must change together.
 */
package cn.lannenia.maybe.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadFileSign {
    public static final String IMAGE_SIGN = "upload_image_sign";
    public static final String FILE_SIGN = "upload_file_sign";
    public FileSign IMAGE;
    public FileSign FILE;

    public static class FileSign implements Parcelable {
        public String path;
        public String signature;
        public String policy;
        public int expire_at;

        /**
         * Reads in the same order that writeToParcel writes: policy, signature, path, expire_at.
         * Reordering either side puts values into the wrong fields without any error.
         */
        public FileSign(Parcel in) {
            policy = in.readString();
            signature = in.readString();
            path = in.readString();
            expire_at = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(policy);
            dest.writeString(signature);
            dest.writeString(path);
            dest.writeInt(expire_at);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Lets Android rebuild FileSign objects and arrays from a Parcel through the Parcel
         * constructor.
         */
        public static final Creator<FileSign> CREATOR = new Creator<FileSign>() {
            @Override
            public FileSign createFromParcel(Parcel in) {
                return new FileSign(in);
            }

            @Override
            public FileSign[] newArray(int size) {
                return new FileSign[size];
            }
        };
    }
}
