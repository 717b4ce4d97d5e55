/*
 * Paged request naming an inspection sheet by sheetId, houseCode and sheetInspectId, each an
 * optional string set after construction.
 */
package com.fentevio.carpenter.request;

import com.fentevio.carpenter.http.PageReqBody;

public class DecorateCheckRequest extends PageReqBody{
//    单据Id	SHEET_ID
    private String sheetId;
//    案例编号	HOUSE_CODE
    private String houseCode;

    /**
     * Independent of sheetId; the class keeps no link between the two, so a caller must set
     * whichever ids the query needs.
     */
    private String sheetInspectId;

    public String getSheetInspectId() {
        return sheetInspectId;
    }

    public void setSheetInspectId(String sheetInspectId) {
        this.sheetInspectId = sheetInspectId;
    }

    /**
     * Page number and size are passed straight to PageReqBody; the three ids start null.
     */
    public DecorateCheckRequest(String curpage, String pagesize) {
        super(curpage, pagesize);
    }

    public String getSheetId() {
        return sheetId;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    public String getHouseCode() {
        return houseCode;
    }

    public void setHouseCode(String houseCode) {
        this.houseCode = houseCode;
    }
}
