// Stand-in for the Baidu Frontia SDK (no registry here serves it): the application base class.
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
