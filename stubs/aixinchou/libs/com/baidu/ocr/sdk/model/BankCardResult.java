// Stand-in for Baidu OCR BankCardResult: the card number read from a bank card.
package com.baidu.ocr.sdk.model;

public class BankCardResult {

    private String bankCardNumber;

    public String getBankCardNumber() {
        return bankCardNumber;
    }
}
