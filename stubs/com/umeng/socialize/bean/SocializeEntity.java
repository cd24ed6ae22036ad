// Stand-in for Umeng social SDK com.umeng.socialize.bean.SocializeEntity: the post a share listener is handed (its callers read nothing from it).
package com.umeng.socialize.bean;

public class SocializeEntity {
}
