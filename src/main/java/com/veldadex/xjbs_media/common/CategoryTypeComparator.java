/*
 * Orders category maps so that category_type "1" comes before "0". Every other pair compares as 0,
 * including equal types or other values, so a stable sort keeps those in their incoming order.
 */
package com.veldadex.xjbs_media.common;

import java.util.Comparator;
import java.util.Map;

class CategoryTypeComparator implements Comparator{

	@Override
	public int compare(Object lhs, Object rhs) {
		@SuppressWarnings("unchecked")
		Map<String, Object> hs = (Map<String, Object>) lhs;
        @SuppressWarnings("unchecked")
		Map<String, Object> rs = (Map<String, Object>) rhs;
        return compareCategoryType(hs, rs);
	}
	
	public int compareCategoryType(Map<String, Object> hsMap,
            Map<String, Object> rsMap) {
        int flag = 0;
        // Both maps need a non-null category_type, and only the strings "1" and "0" match; an
        // Integer 1, for example, compares equal to anything.
        if (hsMap.get("category_type").equals("1")
                & rsMap.get("category_type").equals("0")) {
            flag = -1;
        } else if (hsMap.get("category_type").equals("0")
                & rsMap.get("category_type").equals("1")) {
            flag = 1;

        }
        return flag;

    }

}
