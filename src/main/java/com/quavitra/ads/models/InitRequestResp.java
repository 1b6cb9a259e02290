/*
 * SrcRequest reads rows on message 200, and ret with msg on message 400. rows and globalConfig
 * start empty, not null.
 */
package com.quavitra.ads.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The config server's answer: ret 0 is success, rows are the union (init) or unit (src) sources.
 */
public class InitRequestResp {
    public int ret;
    public String msg;
    public List<AdSrc> rows = new ArrayList<>();
    public Map<String, String> globalConfig = new HashMap<>();
    public boolean newUser;
}
