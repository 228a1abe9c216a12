/*
 * Parcelable holder of a product id and name. writeToParcel and the Parcel constructor must handle
 * the same fields in the same order, id then name. A new field has to be added at the same
 * position in both, or reading shifts every later value.
 */
package com.cyrolor.data.model.sj;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The product (watch model) a bound device belongs to, as the server nests it in the device record.
 */
public class Product implements Parcelable {
    public String id;
    public String name;

    public Product() {
    }

    protected Product(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
