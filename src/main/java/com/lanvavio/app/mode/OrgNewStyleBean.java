/*
 * Holds three lists of entries, one each of FGSBean, JTBean and XMQYBean.
 */
package com.lanvavio.app.mode;

import java.util.List;

public class OrgNewStyleBean extends BaseEntity {

    public List<FGSBean> FGS;
    public List<JTBean> JT;
    public List<XMQYBean> XMQY;

}
