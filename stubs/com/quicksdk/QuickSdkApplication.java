// Stand-in for the game SDK's application (channel sign-in and payment are not rebuilt).
package com.quicksdk;

public class QuickSdkApplication extends android.app.Application {
}
