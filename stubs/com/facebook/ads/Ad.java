// Stand-in for the Facebook Audience Network SDK: what its callbacks name as the ad.
package com.facebook.ads;

public interface Ad {
}
