// Stand-in for Google's ads SDK: the banner's size in dp.
package com.google.android.gms.ads;

public final class AdSize
{
    public static final AdSize BANNER = new AdSize();

    final int width = 320, height = 50;
}
