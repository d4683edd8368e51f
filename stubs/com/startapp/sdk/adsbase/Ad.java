// Stand-in for the StartApp SDK: what its display callbacks name as the ad.
package com.startapp.sdk.adsbase;

public class Ad {
}
