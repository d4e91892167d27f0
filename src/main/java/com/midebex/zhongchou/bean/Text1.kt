/*
 * Runs a DES round trip on a fixed string, then saves the ciphertext as Base64 in UserInfo.db and
 * decrypts what it reads back.
 */
package com.midebex.zhongchou.bean

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.FileReader
import java.io.FileWriter
import java.util.Base64

fun main(args: Array<String>) {
    val input="abcdefg"
    val password="12345678"
    //加密
    val encrypt = DESCrypt.encrypt(input, password)
    println("des加密="+encrypt)
    //解密
    val decrypt = DESCrypt.decrypt(encrypt, password)
    println("des解密="+String(decrypt))
    //写入文件
    val br = BufferedWriter(FileWriter("UserInfo.db"))
    // Base64 turns the binary ciphertext into a single text line, so readLine below gets it back
    // whole.
    br.write(Base64.getEncoder().encodeToString(DESCrypt.encrypt(input,password)))
    br.close()
    val buffer = BufferedReader(FileReader("UserInfo.db"))
    val data=buffer.readLine()
    println("读取缓存数据"+String(DESCrypt.decrypt(Base64.getDecoder().decode(data),password)))
}
