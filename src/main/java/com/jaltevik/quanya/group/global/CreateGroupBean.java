package com.jaltevik.quanya.group.global;

/**
 * Data of the create-circle response (DataRepository.postCreateGroup). No caller reads it yet.
 */
public class CreateGroupBean {
}
