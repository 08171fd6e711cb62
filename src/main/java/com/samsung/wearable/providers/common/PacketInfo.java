package com.samsung.wearable.providers.common;

public interface PacketInfo {

  byte MSG_ID = 0;

  /**
   * Returns the packet format for the given message id.
   */
  byte[][] getPacketInfo(byte messageId);

  /**
   * Value type codes run from 0x00 to 0x06. The parameter-length codes below start at 0x0a, so the
   * two sets never overlap.
   */
  byte TYPE_BOOLEAN = 0x00;
  byte TYPE_BYTE = 0x01;
  byte TYPE_SHORT = 0x02;
  byte TYPE_INT = 0x03;
  byte TYPE_LONG = 0x04;
  byte TYPE_STRING = 0x05;
  byte TYPE_CUSTOM = 0x06;

  byte PARAM_LENGTH_BYTE = 0x0a;
  byte PARAM_LENGTH_SHORT = 0x0b;
  byte PARAM_LENGTH_INT = 0x0c;

  byte NUMBER_OF_PARAM = 0x01;
  byte PARAM_WITH_FIXED_VALUE = 0x02;
  byte PARAM_WITH_VARIABLE_VALUE = 0x03;
  byte VALUE = 0x04;
  byte PARAM_WITH_ARRAY_VALUE = 0x05;
}
