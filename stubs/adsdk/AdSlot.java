// Stand-in for the ad network SDK's ad slot: the code id of the ad unit, its image size in pixels and express view size in dp.
package adsdk;

public class AdSlot {
    public String codeId;
    public int imgAcceptedWidth, imgAcceptedHeight;
    public float expressViewAcceptedWidth, expressViewAcceptedHeight;
    public int adCount;
    public boolean supportDeepLink, isDownApp;
    public String mediaExtra, userID;
    public int orientation, l;
    public boolean m;
    public Object n;
    public int o;
    public Object p, q, r, s, t, u;
    public AdLoadType adLoadType;
    public FullScreenSlotOptions slotOptions;
    public int x;
    public Object y;
}
