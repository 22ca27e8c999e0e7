package com.valdera.data.xandroid.manager;

import com.valdera.data.xandroid.bean.VIPBuyRotationvip;
import com.valdera.data.xandroid.bean.XAdInfo;

import java.util.ArrayList;
import java.util.Iterator;

public enum  AdManager {
    INSTANCE;
    private ArrayList<XAdInfo> bannerlist;
    private ArrayList<String> imgurllist;
    private XAdInfo popad = null;
    private ArrayList<XAdInfo> WelcomeList;
    private ArrayList<VIPBuyRotationvip> VIPBuyRotation;
    private ArrayList<XAdInfo> ActAdList;

    private XAdInfo newUserAd = null;

    public ArrayList<XAdInfo> getActAdList() {
        return ActAdList;
    }

    public void setActAdList(ArrayList<XAdInfo> actAdList) {
        ActAdList = actAdList;
    }

    private ArrayList<String> titleList;


    public ArrayList<VIPBuyRotationvip> getVIPBuyRotation() {
        return VIPBuyRotation;
    }

    public void setVIPBuyRotation(ArrayList<VIPBuyRotationvip> VIPBuyRotation) {
        this.VIPBuyRotation = VIPBuyRotation;
    }

    // Sorts ads by type: 1 = banner, 2 = popup, 3 = welcome page
    public void distributor(ArrayList<XAdInfo> list){
       // Each call replaces the banner, welcome and title lists and the popup; with several type-2
       // ads the last one wins. The image, title and banner lists stay index-aligned. A null list
       // throws.
       popad = null;
       bannerlist =  new  ArrayList<XAdInfo>();
        imgurllist=new ArrayList<String>();
        WelcomeList = new ArrayList<XAdInfo>();
        titleList = new ArrayList<String>();
        Iterator<XAdInfo> it = list.iterator();
        while (it.hasNext()){
            XAdInfo xAdInfo = it.next();
            if (xAdInfo.AdvertType ==1){
                imgurllist.add(xAdInfo.ResUrl);
                titleList.add(xAdInfo.Title);
                bannerlist.add(xAdInfo);
            }else if(xAdInfo.AdvertType ==2){
                popad=xAdInfo;
            }else if(xAdInfo.AdvertType ==3){
                WelcomeList.add(xAdInfo);
            }

        }
    }
    // Picks the first ad of type 5 as the new-user ad
    public void setNewUserAd(ArrayList<XAdInfo> list){
        // A null list leaves the earlier newUserAd unchanged; a list with no type-5 ad clears it.
        if(list!=null) {
            newUserAd = null;
            Iterator<XAdInfo> it = list.iterator();
            while (it.hasNext()) {
                XAdInfo xAdInfo = it.next();
                if (xAdInfo.AdvertType == 5) {
                    newUserAd = xAdInfo;
                    return;
                }
            }
        }
    }


    public XAdInfo getNewUserAd() {
        return newUserAd;
    }

    /**
     * This returns null until distributor has run once.
     */
    public ArrayList<XAdInfo> getBannerAd(){
        return bannerlist;
    }

    public ArrayList<String> getImgurl(){
        return imgurllist;
    }
    public XAdInfo getPopAd(){
        return popad;
    }

    public ArrayList<String> getTitleList() {
        return titleList;
    }

    /**
     * 获取欢迎页广告
     */
    public ArrayList<XAdInfo> getWelcomeListAd(){
        return WelcomeList;
    }
}
