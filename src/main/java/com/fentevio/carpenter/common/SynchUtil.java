/*
 * Holds the Context it is given and a MyHttpUtil created with each instance, and defines two inner
 * record classes whose fields are all Strings, each with a plain getter and setter. Both record
 * classes are non-static inner classes, so an instance can only be made through a SynchUtil
 * object, for example util.new SynchCar(), and it keeps a reference to that object. No method here
 * reads or writes the records or calls the HTTP helper.
 */
package com.fentevio.carpenter.common;

import android.content.Context;

import com.fentevio.carpenter.http.MyHttpUtil;

public class SynchUtil {
    Context context;
    /**
     * Initialised with each SynchUtil, so every instance gets its own MyHttpUtil rather than
     * sharing one.
     */
    MyHttpUtil httpClient = new MyHttpUtil();

    public SynchUtil(Context context) {
        super();
        // The context is stored as passed; nothing here checks it for null.
        this.context = context;
    }

    void clearLocalData() {

    }


    /**
     * A non-static inner class: creating one needs an enclosing SynchUtil, and it keeps a
     * reference to that instance and so to its context. It is package-private, so only code in
     * com.fentevio.carpenter.common can name it.
     */
    class SynchDriving {
        /**
         * Every field is a String, including the ones holding dates and ages, so values stay as
         * text and nothing here parses or checks their format.
         */
        String remark;
        String isMine;
        String nextLicDate;
        String firstLicDate;
        String drivingAge;
        String drivingNum;
        String fileNum;
        String name;

        /**
         * Unset fields start as null, so each getter returns null until its setter has been
         * called.
         */
        public String getDrivingAge() {
            return drivingAge;
        }

        public void setDrivingAge(String drivingAge) {
            this.drivingAge = drivingAge;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getIsMine() {
            return isMine;
        }

        public void setIsMine(String isMine) {
            this.isMine = isMine;
        }

        public String getNextLicDate() {
            return nextLicDate;
        }

        public void setNextLicDate(String nextLicDate) {
            this.nextLicDate = nextLicDate;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFirstLicDate() {
            return firstLicDate;
        }

        public void setFirstLicDate(String firstLicDate) {
            this.firstLicDate = firstLicDate;
        }

        public String getDrivingNum() {
            return drivingNum;
        }

        public void setDrivingNum(String drivingNum) {
            this.drivingNum = drivingNum;
        }

        public String getFileNum() {
            return fileNum;
        }

        public void setFileNum(String fileNum) {
            this.fileNum = fileNum;
        }
    }

    /**
     * Public, so code outside the package can name it; as an inner class it still needs an
     * enclosing instance, for example synchUtil.new SynchCar().
     */
    public class SynchCar {
        String brand;
        /**
         * Like every field in this class, these are plain Strings with no conversion in the
         * accessors.
         */
        String examined;
        String vehicleType;
        String licenseNum;
        String insurance;
        String vehicleNum;
        String nodes;

        public String getLicenseNum() {
            return licenseNum;
        }

        public void setLicenseNum(String licenseNum) {
            this.licenseNum = licenseNum;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public void setVehicleType(String vehicleType) {
            this.vehicleType = vehicleType;
        }

        public String getVehicleNum() {
            return vehicleNum;
        }

        public void setVehicleNum(String vehicleNum) {
            this.vehicleNum = vehicleNum;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        /**
         * The setters store the given reference unchanged, including null or an empty string.
         */
        public String getNodes() {
            return nodes;
        }

        public void setNodes(String nodes) {
            this.nodes = nodes;
        }

        public String getExamined() {
            return examined;
        }

        public void setExamined(String examined) {
            this.examined = examined;
        }

        public String getInsurance() {
            return insurance;
        }

        public void setInsurance(String insurance) {
            this.insurance = insurance;
        }
    }
}
