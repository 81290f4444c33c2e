// Stand-in for lzy ImagePicker ImageItem: one picked image (path, name, time added).
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String name;
    public String path;
    public long addTime;
}
