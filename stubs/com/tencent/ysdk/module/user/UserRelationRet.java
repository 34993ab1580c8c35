/* Stand-in for Tencent YSDK, which can't be had here: sign-in and payment are not rebuilt (see README). */
package com.tencent.ysdk.module.user;

import com.tencent.ysdk.framework.common.BaseRet;

import java.util.Vector;

public class UserRelationRet extends BaseRet {
	public Vector<PersonInfo> persons = new Vector<PersonInfo>();
}
