/*
 * Describes one room's inspection state: a generic T payload in appSheetInspectVo, the
 * isAppSheetVoListNull string, and the customer name, ridgepole, room number and inspection count.
 * Each value sits behind a getter and setter pair.
 */
package com.fentevio.carpenter.response;

/**
 * T is fixed by the caller, so the inspect payload comes back typed without casts.
 */
public class RoomNumResponse <T>{

	private T appSheetInspectVo;
	/**
	 * This is kept as text, so checking it means comparing strings with equals.
	 */
	private String isAppSheetVoListNull;
	private String customName;
	private int villageRidgepole;
	private String villageRoomNumber;
	private int inspectNumber;

	public String getIsAppSheetVoListNull() {
		return isAppSheetVoListNull;
	}

	public void setIsAppSheetVoListNull(String isAppSheetVoListNull) {
		this.isAppSheetVoListNull = isAppSheetVoListNull;
	}

	public T getAppSheetInspectVo() {
		return appSheetInspectVo;
	}

	public void setAppSheetInspectVo(T appSheetInspectVo) {
		this.appSheetInspectVo = appSheetInspectVo;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public int getVillageRidgepole() {
		return villageRidgepole;
	}

	public void setVillageRidgepole(int villageRidgepole) {
		this.villageRidgepole = villageRidgepole;
	}

	public String getVillageRoomNumber() {
		return villageRoomNumber;
	}

	public void setVillageRoomNumber(String villageRoomNumber) {
		this.villageRoomNumber = villageRoomNumber;
	}

	public int getInspectNumber() {
		return inspectNumber;
	}

	public void setInspectNumber(int inspectNumber) {
		this.inspectNumber = inspectNumber;
	}
}
