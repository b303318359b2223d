package com.didi.hawiinav.swig;

/**
 * Constants of the guidance library: result codes and the sizes of its fixed text buffers.
 */
public interface swig_hawiinav_didiConstants {
  int NG_RET_OK = 0;
  int NG_RET_FAIL = 1;
  int NG_RET_BIGPACKAGE_ROUTEID_INVALID = 2;
  int RG_MAX_SIZE_NAME = 64;
  int RG_MAX_SIZE_ROUTE_NAME = 128;
  int RG_MAX_SIZE_MSG = 256;
  int RG_MAX_SIZE_TTS_CONTENT = 512;
  int RG_MAX_SIZE_TO_AI_SERVER = 1024;
  int RG_MAX_SEGEMENT_ETAS = 32;
}
