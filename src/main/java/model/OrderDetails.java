package model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One order as the orders list parses it, handed to the order screen as a Serializable extra. The
 * two screens read its fields under their own names: the date is order_at, the amount and total
 * are amounttopay, the payment mode is paymethod, the remarks are status_remarks. The order screen
 * shows getName in its address row, getMobile in its name row and getPhone in its phone row, so
 * those give the address, the first name and the mobile number.
 */
public class OrderDetails implements Serializable {
    private String orderId = "";
    private String amountToPay = "";
    private String payMethod = "";
    private String status = "";
    private String dispatchNumber = "";
    private String statusRemarks = "";
    private String orderAt = "";
    private String sequenceId = "";
    private String trackUrl = "";
    private String address = "";
    private String firstName = "";
    private String mobile = "";
    private String invoiceLink = "";
    private ArrayList<OrderStatus> statusTimeline = new ArrayList<>();
    private ArrayList<OrderProduct> orderItems = new ArrayList<>();

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setAmountToPay(String amountToPay) {
        this.amountToPay = amountToPay;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDispatchNumber(String dispatchNumber) {
        this.dispatchNumber = dispatchNumber;
    }

    public void setStatusRemarks(String statusRemarks) {
        this.statusRemarks = statusRemarks;
    }

    public void setOrderAt(String orderAt) {
        this.orderAt = orderAt;
    }

    public void setSequenceId(String sequenceId) {
        this.sequenceId = sequenceId;
    }

    public void setTrackUrl(String trackUrl) {
        this.trackUrl = trackUrl;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setInvoiceLink(String invoiceLink) {
        this.invoiceLink = invoiceLink;
    }

    public void setStatusTimeline(ArrayList<OrderStatus> statusTimeline) {
        this.statusTimeline = statusTimeline;
    }

    public void setOrderItems(ArrayList<OrderProduct> orderItems) {
        this.orderItems = orderItems;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getDate() {
        return orderAt;
    }

    public String getOrderDate() {
        return orderAt;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderStatus() {
        return status;
    }

    public String getRemarks() {
        return statusRemarks;
    }

    public String getAmount() {
        return amountToPay;
    }

    public String getTotal() {
        return amountToPay;
    }

    public String getPaymentMode() {
        return payMethod;
    }

    public String getInvoiceUrl() {
        return invoiceLink;
    }

    public ArrayList<OrderProduct> getProducts() {
        return orderItems;
    }

    public ArrayList<OrderStatus> getStatusList() {
        return statusTimeline;
    }

    public String getName() {
        return address;
    }

    public String getMobile() {
        return firstName;
    }

    public String getPhone() {
        return mobile;
    }
}
