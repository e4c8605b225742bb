/*
 * Holds the ten fields of one station on one line, filled in order from an array.
 * DbManager.queryBJInfo builds it from its ten columns in that same order.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie.data;

/**
 * 某站在某条线上的信息：两个方向的首末班车，充值退卡点，公交和周边建筑；没有的项为 null
 */
public class BjStationInfo {
	private final String fangxiang1, fangxiang2;
	private final String firstTime1, firstTime2, lastTime1, lastTime2;
	private final String chongzhi_address, tuika_address, busInfo, buildingInfo;

	/**
	 * The index order is fixed: 0–1 directions, 2–3 first trains, 4–5 last trains, 6 top-up, 7
	 * card return, 8 bus, 9 buildings. The array must have at least ten entries.
	 */
	public BjStationInfo(String[] values) {
		fangxiang1 = values[0];
		fangxiang2 = values[1];
		firstTime1 = values[2];
		firstTime2 = values[3];
		lastTime1 = values[4];
		lastTime2 = values[5];
		chongzhi_address = values[6];
		tuika_address = values[7];
		busInfo = values[8];
		buildingInfo = values[9];
	}

	public String getFangxiang1() {
		return fangxiang1;
	}

	public String getFangxiang2() {
		return fangxiang2;
	}

	public String getFirstTime1() {
		return firstTime1;
	}

	public String getFirstTime2() {
		return firstTime2;
	}

	public String getLastTime1() {
		return lastTime1;
	}

	public String getLastTime2() {
		return lastTime2;
	}

	public String getChongzhi_address() {
		return chongzhi_address;
	}

	public String getTuika_address() {
		return tuika_address;
	}

	public String getBusInfo() {
		return busInfo;
	}

	public String getBuildingInfo() {
		return buildingInfo;
	}
}
