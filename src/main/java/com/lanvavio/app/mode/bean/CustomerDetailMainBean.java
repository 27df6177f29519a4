/*
 * Collects eleven query results in one object: result, plus result_01 through result_10, each
 * typed with its own CustomerQueryRes class. The fields result, 01, 02, 03, 05 and 06 hold single
 * objects, while 04, 07, 08, 09 and 10 hold lists. There is no constructor or other logic, so
 * every field starts null and must be filled one setter at a time by whatever code assembles the
 * detail. CustomerQueryDetailBean carries one instance of this class next to a header list.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.entity.CustomerQueryRes;
import com.lanvavio.app.mode.entity.CustomerQueryRes1;
import com.lanvavio.app.mode.entity.CustomerQueryRes10;
import com.lanvavio.app.mode.entity.CustomerQueryRes2;
import com.lanvavio.app.mode.entity.CustomerQueryRes3;
import com.lanvavio.app.mode.entity.CustomerQueryRes4;
import com.lanvavio.app.mode.entity.CustomerQueryRes5;
import com.lanvavio.app.mode.entity.CustomerQueryRes6;
import com.lanvavio.app.mode.entity.CustomerQueryRes7;
import com.lanvavio.app.mode.entity.CustomerQueryRes8;
import com.lanvavio.app.mode.entity.CustomerQueryRes9;

import java.util.List;

public class CustomerDetailMainBean {
    /**
     * This is the only result without a numeric suffix; CustomerQueryResBean carries the same type
     * as a list.
     */
    private CustomerQueryRes result;
    /**
     * Held here as a single object, while CustomerQueryRes1Bean types the same class as a list;
     * the same split applies to results 02, 03, 05 and 06.
     */
    private CustomerQueryRes1 result_01;
    private CustomerQueryRes2 result_02;
    private CustomerQueryRes3 result_03;
    /**
     * Held here as a list. CustomerQueryRes4Bean carries this element type in its public AllQA
     * field on a BaseEntity subclass instead.
     */
    private List<CustomerQueryRes4> result_04;
    private CustomerQueryRes5 result_05;
    private CustomerQueryRes6 result_06;
    private List<CustomerQueryRes7> result_07;
    private List<CustomerQueryRes8> result_08;
    private List<CustomerQueryRes9> result_09;
    private List<CustomerQueryRes10> result_10;

    public CustomerQueryRes getResult() {
        return result;
    }

    public void setResult(CustomerQueryRes result) {
        this.result = result;
    }

    public CustomerQueryRes1 getResult_01() {
        return result_01;
    }

    public void setResult_01(CustomerQueryRes1 result_01) {
        this.result_01 = result_01;
    }

    public CustomerQueryRes2 getResult_02() {
        return result_02;
    }

    public void setResult_02(CustomerQueryRes2 result_02) {
        this.result_02 = result_02;
    }

    public CustomerQueryRes3 getResult_03() {
        return result_03;
    }

    public void setResult_03(CustomerQueryRes3 result_03) {
        this.result_03 = result_03;
    }

    public List<CustomerQueryRes4> getResult_04() {
        return result_04;
    }

    public void setResult_04(List<CustomerQueryRes4> result_04) {
        this.result_04 = result_04;
    }

    public CustomerQueryRes5 getResult_05() {
        return result_05;
    }

    public void setResult_05(CustomerQueryRes5 result_05) {
        this.result_05 = result_05;
    }

    public CustomerQueryRes6 getResult_06() {
        return result_06;
    }

    public void setResult_06(CustomerQueryRes6 result_06) {
        this.result_06 = result_06;
    }

    public List<CustomerQueryRes7> getResult_07() {
        return result_07;
    }

    public void setResult_07(List<CustomerQueryRes7> result_07) {
        this.result_07 = result_07;
    }

    public List<CustomerQueryRes8> getResult_08() {
        return result_08;
    }

    public void setResult_08(List<CustomerQueryRes8> result_08) {
        this.result_08 = result_08;
    }

    public List<CustomerQueryRes9> getResult_09() {
        return result_09;
    }

    public void setResult_09(List<CustomerQueryRes9> result_09) {
        this.result_09 = result_09;
    }

    public List<CustomerQueryRes10> getResult_10() {
        return result_10;
    }

    public void setResult_10(List<CustomerQueryRes10> result_10) {
        this.result_10 = result_10;
    }
}
