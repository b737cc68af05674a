// Stand-in for the outside network/list library (not served by any registry): the data of a list foot row.
package com.lannevan.expand.xrecyclerview.bean;

public class BaseFootBean {
}
